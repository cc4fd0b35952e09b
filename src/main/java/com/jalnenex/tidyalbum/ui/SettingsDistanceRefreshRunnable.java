package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsSorted for the held activity until the runnable is run.
 */
final class SettingsDistanceRefreshRunnable implements Runnable {

    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceRefreshRunnable(final Menu_SettingsDistanceActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsDistanceActivity_.callSuperOpenAlbumsSorted(activity);
    }

}
