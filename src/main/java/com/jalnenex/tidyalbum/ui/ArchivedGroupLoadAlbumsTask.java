package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base loadAlbumsIfSignedIn; any Throwable is handed to the default uncaught exception handler on the
 * current thread.
 */
final class ArchivedGroupLoadAlbumsTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupLoadAlbumsTask(Menu_ArchivedPhotosGroupActivity_ activity, String serialExecutorName, String taskId) {
        super(serialExecutorName, 0, taskId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotosGroupActivity_.callLoadAlbumsIfSignedIn(activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
