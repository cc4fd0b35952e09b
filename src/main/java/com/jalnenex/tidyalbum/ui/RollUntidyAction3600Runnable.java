package com.jalnenex.tidyalbum.ui;

/**
 * Calls superReloadAll when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction3600Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction3600Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superReloadAll();
    }

}
