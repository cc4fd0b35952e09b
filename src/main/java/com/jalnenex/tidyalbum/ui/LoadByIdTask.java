/*
 * When executed, calls loadById on the activity with the id captured at construction, and sends
 * any Throwable to the thread's default uncaught-exception handler instead of letting it escape.
 */
package com.jalnenex.tidyalbum.ui;

final class LoadByIdTask extends a.a.a.b {

    public void execute() {
        try {
            activity.loadById(id);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    LoadByIdTask(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, String s, String s1, long l) {
        super(s, s1);
        activity = rolluntidyphotoactivity_;
        id = l;
    }

    final RollUntidyPhotoActivity_ activity;
    final long id;
}
