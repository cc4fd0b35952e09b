/*
 * Calls AlbumActivity_.invokeSuperRefreshMultiSelectFlag on the captured activity when the
 * executor runs the task, and reports any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class AlbumActivityBackgroundTask5000 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;

    AlbumActivityBackgroundTask5000(AlbumActivity_ activity, String threadName, String queue) {
        // No delay; same-queue tasks run serially.
        super(threadName, 0, queue);
        this.activity = activity;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperRefreshMultiSelectFlag(activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
