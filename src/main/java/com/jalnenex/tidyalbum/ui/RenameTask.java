/*
 * Background task that calls the static AlbumPhotoActivity_.rename with the stored activity and
 * name.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class RenameTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    /**
     * Passed through unchecked; null or blank handling is left to rename.
     */
    final String name;

    RenameTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial, String name) {
        // Zero delay; id and serial are passed through for BackgroundExecutor's cancel-by-id and
        // serial ordering.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
        this.name = name;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.rename(this.activity, this.name);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
