/*
 * Calls AlbumActivity_.invokeSuperMoveToAlbum with the captured photoId when the executor runs the
 * task, and routes any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperMoveToAlbum with the photoId captured at construction, which can be null.
 */
final class AlbumActivityBackgroundTask2500 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    /**
     * Boxed, so a null id reaches invokeSuperMoveToAlbum unchanged.
     */
    final Long photoId;

    AlbumActivityBackgroundTask2500(AlbumActivity_ activity, String threadName, String queue, Long photoId) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.photoId = photoId;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperMoveToAlbum(activity, photoId);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
