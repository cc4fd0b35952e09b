/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.cleanup with the stored
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

final class CleanupRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    CleanupRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.cleanup(this.activity);
    }
}
