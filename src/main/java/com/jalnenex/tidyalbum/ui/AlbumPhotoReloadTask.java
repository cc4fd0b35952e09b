/*
 * Wraps one reload of the photo screen as a BackgroundExecutor task, which carries its id and
 * serial.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runs AlbumPhotoActivity_.reload; any Throwable goes to the default uncaught-exception handler.
 */
final class AlbumPhotoReloadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;

    AlbumPhotoReloadTask(AlbumPhotoActivity_ albumPhotoActivity_, String id, String serial) {
        // The 0 is the delay in milliseconds, so the task can run as soon as its serial lets it.
        super(id, 0, serial);
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void execute() {
        try {
            AlbumPhotoActivity_.reload(this.activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
