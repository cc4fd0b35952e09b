/*
 * Runnable that, each time it runs, calls the static AlbumPhotoActivity_.notifyItems with the
 * stored activity.
 */
package com.jalnenex.tidyalbum.ui;

final class NotifyRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;

    NotifyRunnable(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.notifyItems(this.activity);
    }
}
