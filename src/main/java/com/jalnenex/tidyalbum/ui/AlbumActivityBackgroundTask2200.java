/*
 * Calls AlbumActivity_.invokeSuperReleaseBitmap with the captured activity and bitmap when the
 * executor runs the task, and hands any Throwable to the process-wide default uncaught exception
 * handler.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperReleaseBitmap with the Bitmap captured at construction.
 */
final class AlbumActivityBackgroundTask2200 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final Bitmap bitmap;

    AlbumActivityBackgroundTask2200(AlbumActivity_ activity, String threadName, String queue, Bitmap bitmap) {
        // The 0 means no delay before execution, and tasks sharing the same queue string run one
        // at a time.
        super(threadName, 0, queue);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperReleaseBitmap(activity, bitmap);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
