/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.scroll with the activity.
 */
package com.jalnenex.tidyalbum.ui;

final class ScrollRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    ScrollRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.scroll(this.activity);
    }
}
