package com.jalnenex.tidyalbum.ui;

/**
 * Defers updateUsagePhoto for the held activity until the runnable is run.
 */
final class UsagePhotoUpdateRunnable implements Runnable {

    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoUpdateRunnable(final Menu_SettingsUsagePhotoActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsUsagePhotoActivity_.updateUsagePhoto(activity);
    }

}
