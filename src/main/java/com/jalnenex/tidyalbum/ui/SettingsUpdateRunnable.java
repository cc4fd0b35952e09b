package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbums for the held activity until the runnable is run.
 */
final class SettingsUpdateRunnable implements Runnable {

    final Menu_SettingsActivity_ activity;

    SettingsUpdateRunnable(final Menu_SettingsActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsActivity_.callSuperOpenAlbums(activity);
    }

}
