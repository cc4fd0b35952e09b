package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base loadPhoto with the position and flag captured at construction; a Throwable goes to the
 * default uncaught exception handler.
 */
final class ArchivedPhotoRefreshTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;
    final int position;
    final boolean refresh;

    ArchivedPhotoRefreshTask(Menu_ArchivedPhotoActivity_ activity, String serialExecutorName, String taskId, int position, boolean refresh) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callSuperLoadPhoto(activity, this.position, this.refresh);
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
