/*
 * Background task that calls the static AlbumPhotoActivity_.moveToAlbum with the stored activity
 * and album id.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class LoadAlbumTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    /**
     * Boxed Long, passed through as given without any check.
     */
    final Long albumId;

    LoadAlbumTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial, Long albumId) {
        // Zero delay; id and serial are passed through for BackgroundExecutor's cancel-by-id and
        // serial ordering.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
        this.albumId = albumId;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.moveToAlbum(this.activity, this.albumId);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
