package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base doUnarchive; any Throwable is handed to the default uncaught exception handler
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
            Menu_ArchivedPhotosActivity_.callSuperDoUnarchive(activity);
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
