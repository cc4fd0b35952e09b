/*
 * Background task that calls the static AlbumPhotoActivity_.restore with the stored activity.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class RestoreTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    RestoreTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial) {
        // Zero delay; id and serial are passed through for BackgroundExecutor's cancel-by-id and
        // serial ordering.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.restore(this.activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
