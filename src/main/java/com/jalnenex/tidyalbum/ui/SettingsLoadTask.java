/*
 * Background task that invokes the settings activity's base checkPurchase off the calling thread,
 * passing any throwable to the default uncaught exception handler rather than letting it leave
 * execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base checkPurchase; both strings go unchanged to the superclass constructor.
 */
final class SettingsLoadTask extends BackgroundExecutor.Task {

    final Menu_SettingsActivity_ activity;

    SettingsLoadTask(final Menu_SettingsActivity_ context, final String s, final String s2) {
        // The 0 is the task delay, so it may run as soon as the executor picks it up.
        super(s, 0, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsActivity_.callSuperCheckPurchase(activity);
        } catch (Throwable anything) {
            // Catching Throwable and handing it on reports the failure as if uncaught on this
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
