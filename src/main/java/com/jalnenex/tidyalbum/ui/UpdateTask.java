/*
 * When executed, calls update on the activity; both constructor strings go to the superclass, and
 * any Throwable is passed to the default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class UpdateTask extends a.a.a.b {

    public void execute() {
        try {
            activity.update();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    UpdateTask(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, String s, String s1) {
        super(s, s1);
        activity = rolluntidyphotoactivity_;
    }

    final RollUntidyPhotoActivity_ activity;
}
