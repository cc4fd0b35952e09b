package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

final class AlbumActivityBackgroundTask3800 extends b {
    final AlbumActivity_ activity;

    AlbumActivityBackgroundTask3800(AlbumActivity_ activity, String threadName, String queue) {
        super(threadName, queue);
        this.activity = activity;
    }

    public final void execute() {
        try {
            AlbumActivity_.access$3800(activity);
        } catch (Throwable exception) {
            // Any Throwable, Errors included, is passed to the default uncaught handler rather
            // than rethrown from execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
