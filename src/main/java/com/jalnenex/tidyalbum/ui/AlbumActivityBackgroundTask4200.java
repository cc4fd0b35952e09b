/*
 * Calls AlbumActivity_.invokeSuperArchivePhotos on the captured activity when the executor runs
 * the task, and reports any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class AlbumActivityBackgroundTask4200 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;

    AlbumActivityBackgroundTask4200(AlbumActivity_ activity, String threadName, String queue) {
        // No delay; same-queue tasks run serially.
        super(threadName, 0, queue);
        this.activity = activity;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperArchivePhotos(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
