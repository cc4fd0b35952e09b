package com.jalnenex.tidyalbum.ui;

/**
 * A BackgroundExecutor task that calls the base openAlbumsIfSyncNeeded. Any throwable goes to the default uncaught handler
 * of the running thread.
 */
final class ArchivedTaskThree extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ArchivedPhotoActivity_ activity;

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.callSuperOpenAlbumsIfEmpty(activity);
        } catch (Throwable local) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), local);
        }
    }

    ArchivedTaskThree(Menu_ArchivedPhotoActivity_ activity, String s, String s0) {
        super(s, 0, s0);
        this.activity = activity;
    }
}
