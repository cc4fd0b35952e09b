package com.jalnenex.tidyalbum.ui;

/**
 * Runs the activity's work for one position. The two strings only go to the superclass.
 */
final class PositionTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ThemeActivity_ activity;
    final int position;

    PositionTask(Menu_ThemeActivity_ themeActivity, String executeName, String executeMethod, int index) {
        super(executeName, 0, executeMethod);
        this.activity = themeActivity;
        this.position = index;
    }

    @Override
    public final void execute() {
        // Any Throwable goes to the process-wide default handler, so a failure is not lost inside
        // the task.
        try {
            Menu_ThemeActivity_.callSuperScheduleSampleRotation(activity, position);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
}
