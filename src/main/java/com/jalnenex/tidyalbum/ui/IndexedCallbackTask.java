/*
 * BackgroundExecutor task, queued with no delay, that carries an int index and a ResultCallback
 * along with the activity. Executing it passes all three to callSuperCheckPurchase.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.ResultCallback;

final class IndexedCallbackTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ThemeActivity_ activity;
    final int index;
    final ResultCallback callback;

    IndexedCallbackTask(Menu_ThemeActivity_ themeActivity, String executeName, String executeMethod, int index, ResultCallback resultCallback) {
        super(executeName, 0, executeMethod);
        activity = themeActivity;
        this.index = index;
        callback = resultCallback;
    }

    @Override
    public final void execute() {
        try {
            Menu_ThemeActivity_.callSuperCheckPurchase(activity, index, callback);
        } catch (Throwable e) {
            // Any Throwable from the check goes to the default uncaught-exception handler, and the
            // callback is then not invoked by this task.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
}
