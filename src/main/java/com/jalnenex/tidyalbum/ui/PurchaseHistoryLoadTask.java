package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Runs loadPurchaseHistory; both strings go unchanged to the superclass constructor.
 */
final class PurchaseHistoryLoadTask extends b {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryLoadTask(final Menu_SettingsPurchaseHistoryActivity_ context, final String s, final String s2) {
        super(s, s2);
        this.activity = context;
    }

    @Override
    public final void execute() {
        try {
            Menu_SettingsPurchaseHistoryActivity_.loadPurchaseHistory(activity);
        } catch (Throwable anything) {
            // Failures go to the default uncaught handler, not out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
