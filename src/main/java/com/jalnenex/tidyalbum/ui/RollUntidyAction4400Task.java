package com.jalnenex.tidyalbum.ui;

final class RollUntidyAction4400Task
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;

    RollUntidyAction4400Task(RollUntidyActivity_ activity, String name, String group) {
        super(name, 0, group);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any Throwable from superUpdateSetupSummary goes to the default uncaught-exception
        // handler with the current thread instead of leaving execute.
        try {
            activity.superUpdateSetupSummary();
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
