/*
 * Background task that invokes the activity's base queryPurchases off the calling thread, passing
 * any throwable to the default uncaught exception handler instead of letting it leave execute.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base queryPurchases; both strings go unchanged to the superclass constructor.
 */
final class PurchaseHistoryFetchTask extends BackgroundExecutor.Task {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryFetchTask(final Menu_SettingsPurchaseHistoryActivity_ context, final String s, final String s2) {
        // The 0 is the task delay, so it may run as soon as the executor picks it up.
        super(s, 0, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsPurchaseHistoryActivity_.callSuperQueryPurchases(activity);
        } catch (final Throwable anything) {
            // Catching Throwable and handing it to the default handler reports the failure as if
            // uncaught on this worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
