/*
 * An AndroidAnnotations background task, created with delay 0 under the given id and tag, that
 * runs callSuperDeleteAlbum for the memories activity and the stored name. Any Throwable is passed
 * to the default uncaught exception handler with the current thread.
 */
package com.jalnenex.tidyalbum.ui;

final class RollTidyNamedTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RollTidyMemoriesActivity_ activity;
    final String name;

    RollTidyNamedTask(RollTidyMemoriesActivity_ activity, String id, String tag, String name) {
        super(id, 0, tag);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void execute() {
        try {
            RollTidyMemoriesActivity_.callSuperDeleteAlbum(activity, name);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
