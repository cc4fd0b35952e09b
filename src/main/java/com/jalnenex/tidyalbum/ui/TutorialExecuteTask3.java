/*
 * Runs as a BackgroundExecutor task with the given id and serial group and zero delay, and calls
 * the static runAction3000 for the activity. Any Throwable is routed to the default uncaught
 * exception handler rather than being swallowed.
 */
package com.jalnenex.tidyalbum.ui;

final class TutorialExecuteTask3 extends org.androidannotations.api.BackgroundExecutor.Task {
    final TutorialActivity_ activity;

    TutorialExecuteTask3(TutorialActivity_ tutorialActivity_, String taskId, String taskGroup) {
        super(taskId, 0, taskGroup);
        this.activity = tutorialActivity_;
    }

    @Override
    public final void execute() {
        try {
            TutorialActivity_.runAction3000(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
