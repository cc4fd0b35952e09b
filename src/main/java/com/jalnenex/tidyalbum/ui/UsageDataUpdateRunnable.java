package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbumsDefault for the held activity until the runnable is run.
 */
final class UsageDataUpdateRunnable implements Runnable {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataUpdateRunnable(final Menu_SettingsUsageDataActivity_ context) {
        activity = context;
    }

    @Override
    public final void run() {
        Menu_SettingsUsageDataActivity_.callSuperOpenAlbumsDefault(activity);
    }

}
