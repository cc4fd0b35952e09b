/*
 * An AndroidAnnotations background task, created with delay 0 under the given id and tag, that
 * runs callSuperShowShareLayer for the memories activity. Any Throwable is passed to the default
 * uncaught exception handler with the current thread.
 */
package com.jalnenex.tidyalbum.ui;

final class RollTidyLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;

    RollTidyLoadTask(RollTidyMemoriesActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            RollTidyMemoriesActivity_.callSuperShowShareLayer(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
