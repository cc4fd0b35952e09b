/*
 * Calls AlbumActivity_.invokeSuperRecordFeatureUsed with the GuideOverlay stored at construction
 * once the background executor runs the task.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

import com.jalnenex.tidyalbum.data.GuideOverlay;

/**
 * Runs invokeSuperRecordFeatureUsed with the GuideOverlay captured at construction.
 */
final class AlbumActivityBackgroundTask2400 extends BackgroundExecutor.Task {
    final AlbumActivity_ activity;
    final GuideOverlay data;

    AlbumActivityBackgroundTask2400(AlbumActivity_ activity, String threadName, String queue, GuideOverlay data) {
        super(threadName, 0, queue);
        this.activity = activity;
        this.data = data;
    }

    public final void execute() {
        try {
            AlbumActivity_.invokeSuperRecordFeatureUsed(activity, data);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
