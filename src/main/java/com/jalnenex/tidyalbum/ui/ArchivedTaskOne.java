package com.jalnenex.tidyalbum.ui;

/**
 * An a.a.a.b task that calls access$2600. Any throwable goes to the default uncaught handler of
 * the running thread.
 */
final class ArchivedTaskOne extends a.a.a.b {
    final Menu_ArchivedPhotoActivity_ activity;

    @Override
    public final void execute() {
        try {
            Menu_ArchivedPhotoActivity_.access$2600(activity);
        } catch (Throwable local) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), local);
        }
    }

    ArchivedTaskOne(Menu_ArchivedPhotoActivity_ activity, String s, String s0) {
        super(s, s0);
        this.activity = activity;
    }
}
