/*
 * Runs the activity's superLoadAlbums as a background executor task with zero delay, sending any
 * thrown Throwable to the current thread's default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class AlbumsActivityLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumsActivity_ activity;

    AlbumsActivityLoadTask(AlbumsActivity_ activity, String s, String s1) {
        super(s, 0, s1);
        this.activity = activity;
    }

    public final void execute() {
        try {
            activity.superLoadAlbums();
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
