package com.jalnenex.tidyalbum.ui;

/**
 * Runs syncArchiveInBackground; any Throwable is handed to the default uncaught exception handler
 * on the current thread.
 */
final class ArchivedPhotosSyncTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosSyncTask(Menu_ArchivedPhotosActivity_ activity, String serialExecutorName, String taskId) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.syncArchiveInBackground();
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
