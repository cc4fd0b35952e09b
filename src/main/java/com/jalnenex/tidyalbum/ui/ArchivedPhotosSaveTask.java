package com.jalnenex.tidyalbum.ui;

/**
 * Runs saveArchivedPhotos; any Throwable is handed to the default uncaught exception handler on
 * the current thread.
 */
final class ArchivedPhotosSaveTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosSaveTask(Menu_ArchivedPhotosActivity_ activity, String serialExecutorName, String taskId) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.saveArchivedPhotos();
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
