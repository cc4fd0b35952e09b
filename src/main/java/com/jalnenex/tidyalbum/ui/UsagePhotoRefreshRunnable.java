package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsArchive for the held activity until the runnable is run.
 */
final class UsagePhotoRefreshRunnable implements Runnable {

    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoRefreshRunnable(final Menu_SettingsUsagePhotoActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsUsagePhotoActivity_.callSuperOpenAlbumsArchive(activity);
    }

}
