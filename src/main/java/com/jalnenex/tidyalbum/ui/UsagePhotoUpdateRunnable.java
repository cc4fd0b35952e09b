package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsTidy for the held activity until the runnable is run.
 */
final class UsagePhotoUpdateRunnable implements Runnable {

    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoUpdateRunnable(final Menu_SettingsUsagePhotoActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsUsagePhotoActivity_.callSuperOpenAlbumsTidy(activity);
    }

}
