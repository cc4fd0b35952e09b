/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.update with the activity.
 */
package com.jalnenex.tidyalbum.ui;

final class UpdateRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    UpdateRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.update(this.activity);
    }
}
