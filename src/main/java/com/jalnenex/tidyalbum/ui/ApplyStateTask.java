/*
 * Background task that calls the static AlbumPhotoActivity_.applyState with the stored activity,
 * position and selected flag.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class ApplyStateTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    final int position;
    final boolean selected;

    ApplyStateTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial, int position, boolean selected) {
        // Zero is the delay; BackgroundExecutor runs tasks that share a serial one after another,
        // and can cancel them by id.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.applyState(this.activity, this.position, this.selected);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
