package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Runs loadUsagePhoto; both strings go unchanged to the superclass constructor.
 */
final class UsagePhotoLoadTask extends b {

    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoLoadTask(final Menu_SettingsUsagePhotoActivity_ context, final String s, final String s2) {
        super(s, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsUsagePhotoActivity_.loadUsagePhoto(activity);
        } catch (Throwable anything) {
            // Failures go to the default uncaught handler, not out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
