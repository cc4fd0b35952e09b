/*
 * Background task that calls the static AlbumPhotoActivity_.undo with the stored activity.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class UndoTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    UndoTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial) {
        // Zero delay; id and serial are passed through for BackgroundExecutor's cancel-by-id and
        // serial ordering.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.undo(this.activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
