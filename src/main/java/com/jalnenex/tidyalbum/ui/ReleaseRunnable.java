/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.release with the stored
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

final class ReleaseRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    ReleaseRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.release(this.activity);
    }
}
