package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Runs fetchPurchaseHistory; both strings go unchanged to the superclass constructor.
 */
final class PurchaseHistoryFetchTask extends b {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryFetchTask(final Menu_SettingsPurchaseHistoryActivity_ context, final String s, final String s2) {
        super(s, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsPurchaseHistoryActivity_.fetchPurchaseHistory(activity);
        } catch (final Throwable anything) {
            // Failures go to the default uncaught handler, not out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
