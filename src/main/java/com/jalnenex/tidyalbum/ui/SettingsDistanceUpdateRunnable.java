package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsDefault for the held activity until the runnable is run.
 */
final class SettingsDistanceUpdateRunnable implements Runnable {

    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceUpdateRunnable(final Menu_SettingsDistanceActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsDistanceActivity_.callSuperOpenAlbumsDefault(activity);
    }

}
