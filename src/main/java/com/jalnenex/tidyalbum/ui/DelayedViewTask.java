/*
 * Runs the stored page request on the BackgroundExecutor and sends any throwable to the thread's
 * default uncaught handler.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Calls runShowPage with the position and flag stored at construction, as a BackgroundExecutor
 * task.
 */
final class DelayedViewTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Intent_ProcessViewActivity_ activity;
    final boolean flag;
    final int position;

    @Override
    public final void execute() {
        try {
            Intent_ProcessViewActivity_.runShowPage(activity, position, flag);
        } catch (Throwable local) {
            // Passing the error to the default handler makes the failure surface as an uncaught
            // error instead of vanishing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), local);
        }
    }

    DelayedViewTask(Intent_ProcessViewActivity_ activity, String s, String s0, int position, boolean flag) {
        super(s, 0, s0);
        this.activity = activity;
        this.position = position;
        this.flag = flag;
    }
}
