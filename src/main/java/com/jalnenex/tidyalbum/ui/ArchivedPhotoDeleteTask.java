package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base checkSendHistory; any Throwable is handed to the default uncaught exception handler
 * on the current thread.
 */
final class ArchivedPhotoDeleteTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoDeleteTask(Menu_ArchivedPhotoActivity_ activity, String serialExecutorName, String taskId) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callSuperCheckSendHistory(activity);
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
