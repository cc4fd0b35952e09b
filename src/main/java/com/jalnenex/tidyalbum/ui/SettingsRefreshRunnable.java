package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsFromSettings for the held activity until the runnable is run.
 */
final class SettingsRefreshRunnable implements Runnable {

    final Menu_SettingsActivity_ activity;

    SettingsRefreshRunnable(final Menu_SettingsActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsActivity_.callSuperOpenAlbumsFromSettings(activity);
    }

}
