package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base refreshSendIcons on the activity; any Throwable is handed to the default uncaught exception handler
 * on the current thread.
 */
final class ArchivedPhotoReloadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoReloadTask(Menu_ArchivedPhotoActivity_ activity, String serialExecutorName, String taskId) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callSuperRefreshSendIcons(activity);
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
