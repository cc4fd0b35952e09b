/*
 * Background task that calls the activity's superMoveToArchive once BackgroundExecutor runs it,
 * instead of on the thread that scheduled it.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyAction2700Task
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;
    final int position;

    RollUntidyAction2700Task(RollUntidyActivity_ activity, String name, String group, int position) {
        // The 0 is the Task's delay in milliseconds, and name and group become the Task's id and
        // serial.
        super(name, 0, group);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void execute() {
        // position is fixed at construction. A Throwable from superMoveToArchive goes to the default
        // uncaught-exception handler.
        try {
            activity.superMoveToArchive(position);
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
