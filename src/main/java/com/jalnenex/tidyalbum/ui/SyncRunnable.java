/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.sync with the activity.
 */
package com.jalnenex.tidyalbum.ui;

final class SyncRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    SyncRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.sync(this.activity);
    }
}
