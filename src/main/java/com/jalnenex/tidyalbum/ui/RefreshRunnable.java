/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.refresh with the stored
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

final class RefreshRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    RefreshRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.refresh(this.activity);
    }
}
