/*
 * Background task that invokes the usage-data activity's base routeToAlbums off the calling
 * thread, passing any throwable to the default uncaught exception handler rather than letting it
 * leave execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base routeToAlbums; both strings go unchanged to the superclass constructor.
 */
final class UsageDataLoadTask extends BackgroundExecutor.Task {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataLoadTask(final Menu_SettingsUsageDataActivity_ context, final String s, final String s2) {
        // The 0 is the task delay, so it may run as soon as the executor picks it up.
        super(s, 0, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsUsageDataActivity_.callSuperRouteToAlbums(activity);
        } catch (Throwable anything) {
            // Catching Throwable and handing it on reports the failure as if uncaught on this
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
