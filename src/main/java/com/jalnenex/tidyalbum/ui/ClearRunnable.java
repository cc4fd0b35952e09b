/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.clear with the stored
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

final class ClearRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    ClearRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.clear(this.activity);
    }
}
