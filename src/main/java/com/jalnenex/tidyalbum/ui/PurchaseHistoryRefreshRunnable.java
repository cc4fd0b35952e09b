package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsSorted for the held activity until the runnable is run.
 */
final class PurchaseHistoryRefreshRunnable implements Runnable {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryRefreshRunnable(final Menu_SettingsPurchaseHistoryActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsPurchaseHistoryActivity_.callSuperOpenAlbumsSorted(activity);
    }

}
