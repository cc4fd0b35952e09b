package com.jalnenex.tidyalbum.ui;

final class RollUntidyAction4600Task
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;

    RollUntidyAction4600Task(RollUntidyActivity_ activity, String name, String group) {
        super(name, 0, group);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any Throwable from superSaveFilterState goes to the default uncaught-exception
        // handler with the current thread instead of leaving execute.
        try {
            activity.superSaveFilterState();
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
