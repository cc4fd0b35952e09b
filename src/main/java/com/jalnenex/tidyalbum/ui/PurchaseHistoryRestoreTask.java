/*
 * Background task that calls the activity's base applyThemeChoice on a worker thread with a
 * position and result callback fixed when the task is built; any throwable goes to the default
 * uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import com.jalnenex.tidyalbum.data.ResultCallback;

/**
 * Runs the base applyThemeChoice with the position and callback captured at construction; both strings go
 * unchanged to the superclass constructor.
 */
final class PurchaseHistoryRestoreTask extends BackgroundExecutor.Task {

    final Menu_SettingsPurchaseHistoryActivity_ activity;
    /**
     * Captured once at construction, so later changes to the caller's selection do not reach this
     * task.
     */
    final int position;
    /**
     * Passed straight through; whether and on which thread it is invoked is up to
     * applyThemeChoice.
     */
    final ResultCallback listener;

    PurchaseHistoryRestoreTask(final Menu_SettingsPurchaseHistoryActivity_ context, final String s, final String s2, final int pos, final ResultCallback res) {
        super(s, 0, s2);
        this.activity = context;
        this.position = pos;
        this.listener = res;
    }

    @Override
    public final void execute() {
        try {
            // Runs on the executor's thread, so the callback may be called off the UI thread.
            Menu_SettingsPurchaseHistoryActivity_.callSuperApplyThemeChoice(activity, position, listener);
        } catch (final Throwable anything) {
            // Catching Throwable and handing it to the default handler reports the failure as if
            // uncaught here.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anything);
        }
    }
}
