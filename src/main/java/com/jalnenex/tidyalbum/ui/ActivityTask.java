/*
 * BackgroundExecutor task, queued with no delay under the given id and serial strings, that calls
 * the static callSuperNavigateOnStart with its stored activity.
 */
package com.jalnenex.tidyalbum.ui;

final class ActivityTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final Menu_ThemeActivity_ activity;

    ActivityTask(Menu_ThemeActivity_ themeActivity, String executeName, String executeMethod) {
        super(executeName, 0, executeMethod);
        this.activity = themeActivity;
    }

    @Override
    public final void execute() {
        try {
            Menu_ThemeActivity_.callSuperNavigateOnStart(activity);
        } catch (Throwable e) {
            // Any Throwable, errors included, goes to the default uncaught-exception handler
            // instead of ending silently on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
}
