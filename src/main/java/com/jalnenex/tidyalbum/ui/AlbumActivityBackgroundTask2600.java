package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs invokeSuperCreateAlbumAndMove with albumId and name captured at construction; albumId is a boxed Long and can
 * hold null.
 */
final class AlbumActivityBackgroundTask2600 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final Long albumId;
    final String name;

    AlbumActivityBackgroundTask2600(AlbumActivity_ activity, String threadName, String queue, Long albumId, String name) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.albumId = albumId;
        this.name = name;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperCreateAlbumAndMove(activity, albumId, name);
        } catch (Throwable exception) {
            // Throwables go to the default uncaught handler; execute does not rethrow them.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
