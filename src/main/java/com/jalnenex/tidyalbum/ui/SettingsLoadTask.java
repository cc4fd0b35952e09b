package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Runs loadSettings; both strings go unchanged to the superclass constructor.
 */
final class SettingsLoadTask extends b {

    final Menu_SettingsActivity_ activity;

    SettingsLoadTask(final Menu_SettingsActivity_ context, final String s, final String s2) {
        super(s, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsActivity_.loadSettings(activity);
        } catch (Throwable anything) {
            // Failures go to the default uncaught handler, not out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
