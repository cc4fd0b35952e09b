/*
 * Runs as a BackgroundExecutor task with the given id and serial group and zero delay, and calls
 * the static runAction2600 with the activity and the view captured at construction. Any Throwable
 * is routed to the default uncaught exception handler instead of being lost.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialExecuteViewTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final TutorialActivity_ activity;
    final View view;

    TutorialExecuteViewTask(TutorialActivity_ tutorialActivity_, String taskId, String taskGroup, View v) {
        super(taskId, 0, taskGroup);
        this.activity = tutorialActivity_;
        this.view = v;
    }

    @Override
    public final void execute() {
        try {
            TutorialActivity_.runAction2600(activity, view);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
