/*
 * Background task that calls superRecordChoice for the stored ResolveInfo, handing its two strings
 * and a zero delay to BackgroundExecutor.Task.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.pm.ResolveInfo;

import org.androidannotations.api.BackgroundExecutor;

final class ResolveTask extends BackgroundExecutor.Task
{
    final ChooserActivity_ activity;
    final ResolveInfo resolveInfo;

    ResolveTask(ChooserActivity_ chooseractivity_, String s, String s1, ResolveInfo resolveinfo)
    {
        super(s, 0, s1);
        activity = chooseractivity_;
        resolveInfo = resolveinfo;
    }

    public final void execute()
    {
        try
        {
            activity.superRecordChoice(resolveInfo);
        }
        catch(Throwable throwable)
        {
            // Any throwable is passed to the default uncaught-exception handler rather than left
            // inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
