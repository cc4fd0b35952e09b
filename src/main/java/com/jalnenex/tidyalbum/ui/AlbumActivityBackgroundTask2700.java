/*
 * Calls AlbumActivity_.invokeSuperSaveShareHistory with the name captured at construction when the
 * executor runs the task, and sends any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperSaveShareHistory with the name captured at construction.
 */
final class AlbumActivityBackgroundTask2700 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final String name;

    AlbumActivityBackgroundTask2700(AlbumActivity_ activity, String threadName, String queue, String name) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.name = name;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperSaveShareHistory(activity, name);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
