package com.jalnenex.tidyalbum.ui;

final class AlbumsActivityBackgroundTask extends a.a.a.b {
    final AlbumsActivity_ activity;

    AlbumsActivityBackgroundTask(AlbumsActivity_ activity, String s, String s1) {
        super(s, s1);
        this.activity = activity;
    }

    public final void execute() {
        try {
            activity.runInBackground();
            return;
        } catch (Throwable throwable) {
            // Any failure, errors included, goes to the default uncaught-exception handler, like
            // an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
