/*
 * Runs the activity's superSetFilter with the GuideOverlay captured at construction as a
 * background executor task with zero delay, passing any Throwable it throws to the current
 * thread's default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class AlbumsActivityLoadAlbumTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumsActivity_ activity;
    final GuideOverlay album;

    AlbumsActivityLoadAlbumTask(AlbumsActivity_ activity, String s, String s1, GuideOverlay album) {
        super(s, 0, s1);
        this.activity = activity;
        this.album = album;
    }

    public final void execute() {
        try {
            activity.superSetFilter(album);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
