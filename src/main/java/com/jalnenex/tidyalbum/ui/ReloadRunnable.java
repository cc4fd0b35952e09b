/*
 * Calls superReloadView on the activity it holds each time it runs.
 */
package com.jalnenex.tidyalbum.ui;

final class ReloadRunnable
        implements Runnable {

    public void run() {
        activity.superReloadView();
    }

    ReloadRunnable(RollUntidyPhotoActivity_ rolluntidyphotoactivity_) {
        activity = rolluntidyphotoactivity_;
    }

    final RollUntidyPhotoActivity_ activity;
}
