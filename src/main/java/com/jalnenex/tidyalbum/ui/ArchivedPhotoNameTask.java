package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base saveSendHistory with the name captured at construction; a Throwable goes to the default uncaught
 * exception handler instead of ending here.
 */
final class ArchivedPhotoNameTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;
    final String name;

    ArchivedPhotoNameTask(Menu_ArchivedPhotoActivity_ activity, String serialExecutorName, String taskId, String name) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callSuperSaveSendHistory(activity, this.name);
        } catch (Throwable th) {
            // Passes the failure on with the current thread.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
