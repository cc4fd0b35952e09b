package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsDefault for the held activity until the runnable is run.
 */
final class PurchaseHistoryUpdateRunnable implements Runnable {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryUpdateRunnable(final Menu_SettingsPurchaseHistoryActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsPurchaseHistoryActivity_.callSuperOpenAlbumsDefault(activity);
    }

}
