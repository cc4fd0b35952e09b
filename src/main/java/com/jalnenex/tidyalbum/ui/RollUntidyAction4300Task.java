package com.jalnenex.tidyalbum.ui;

final class RollUntidyAction4300Task
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;

    RollUntidyAction4300Task(RollUntidyActivity_ activity, String name, String group) {
        super(name, 0, group);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any Throwable from superRefreshContent goes to the default uncaught-exception
        // handler with the current thread instead of leaving execute.
        try {
            activity.superRefreshContent();
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
