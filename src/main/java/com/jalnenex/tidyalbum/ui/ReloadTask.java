/*
 * When executed, calls reload on the activity; both constructor strings go to the superclass, and
 * any Throwable is passed to the default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class ReloadTask extends a.a.a.b {

    public void execute() {
        try {
            activity.reload();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    ReloadTask(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, String s, String s1) {
        super(s, s1);
        activity = rolluntidyphotoactivity_;
    }

    final RollUntidyPhotoActivity_ activity;
}
