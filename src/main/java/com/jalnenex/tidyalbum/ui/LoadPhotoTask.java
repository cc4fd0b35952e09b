/*
 * When executed, calls loadPhoto on the activity with the position and force flag captured at
 * construction, and sends any Throwable to the thread's default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class LoadPhotoTask extends org.androidannotations.api.BackgroundExecutor.Task {

    public void execute() {
        try {
            activity.loadPhoto(position, force);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    LoadPhotoTask(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, String s, String s1, int i, boolean flag) {
        // In AndroidAnnotations the middle argument of Task is the delay, so 0 makes the task
        // eligible to run without waiting.
        super(s, 0, s1);
        activity = rolluntidyphotoactivity_;
        position = i;
        force = flag;
    }

    final RollUntidyPhotoActivity_ activity;
    final boolean force;
    final int position;
}
