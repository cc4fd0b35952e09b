/*
 * Calls AlbumActivity_.invokeSuperSetKeyPhoto with the captured string when the executor runs the
 * task, and passes any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperSetKeyPhoto with the value captured at construction.
 */
final class AlbumActivityBackgroundTask3100 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final String value;

    AlbumActivityBackgroundTask3100(AlbumActivity_ activity, String threadName, String queue, String value) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.value = value;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperSetKeyPhoto(activity, value);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
