package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base openAlbumsIfSyncNeeded; any Throwable is handed to the default uncaught exception handler on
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
            Menu_ArchivedPhotosActivity_.callSuperOpenAlbumsIfEmpty(activity);
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
