package com.jalnenex.tidyalbum.ui;

/**
 * Calls superHideBlurBackground when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction4000Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction4000Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superHideBlurBackground();
    }

}
