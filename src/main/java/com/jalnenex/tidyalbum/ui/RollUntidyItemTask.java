/*
 * Background task that hands its GuideOverlay to the activity's superMarkGuideShown once
 * BackgroundExecutor runs it.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

/**
 * item is held from construction and passed as is to superMarkGuideShown.
 */
final class RollUntidyItemTask
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final RollUntidyActivity_ activity;
    final GuideOverlay item;

    RollUntidyItemTask(RollUntidyActivity_ activity, String name, String group, GuideOverlay item) {
        // The 0 is the Task's delay in milliseconds, and name and group become its id and serial.
        super(name, 0, group);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void execute() {
        // A Throwable goes to the default uncaught-exception handler with the current thread
        // rather than escaping execute.
        try {
            activity.superMarkGuideShown(item);
        } catch (Throwable t) {
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), t);
        }
    }

}
