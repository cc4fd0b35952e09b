/*
 * Background task that runs the activity's superMoveToAlbum on a BackgroundExecutor thread instead
 * of the thread that scheduled it.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * position, duration and animated are fixed at construction and passed unchanged to superMoveToAlbum
 * when the task executes.
 */
final class RollUntidyTimedTask
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;
    final int position;
    final long duration;
    final boolean animated;

    RollUntidyTimedTask(RollUntidyActivity_ activity, String name, String group, int position, long duration, boolean animated) {
        // The 0 is the Task's delay in milliseconds, and name and group become the Task's id and
        // serial.
        super(name, 0, group);
        this.activity = activity;
        this.position = position;
        this.duration = duration;
        this.animated = animated;
    }

    @Override
    public final void execute() {
        // A Throwable goes to the default uncaught-exception handler with the current thread
        // rather than escaping execute.
        try {
            activity.superMoveToAlbum(position, duration, animated);
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
