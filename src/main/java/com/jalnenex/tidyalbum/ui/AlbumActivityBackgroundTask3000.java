/*
 * Calls AlbumActivity_.invokeSuperShareSelected with the captured index when the executor runs the
 * task, and forwards any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperShareSelected with the index captured at construction.
 */
final class AlbumActivityBackgroundTask3000 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final int index;

    AlbumActivityBackgroundTask3000(AlbumActivity_ activity, String threadName, String queue, int index) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.index = index;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperShareSelected(activity, index);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
