package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsSorted for the held activity until the runnable is run.
 */
final class UsageDataRefreshRunnable implements Runnable {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataRefreshRunnable(final Menu_SettingsUsageDataActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsUsageDataActivity_.callSuperOpenAlbumsSorted(activity);
    }

}
