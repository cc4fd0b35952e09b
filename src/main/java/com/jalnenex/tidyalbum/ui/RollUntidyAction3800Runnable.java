package com.jalnenex.tidyalbum.ui;

/**
 * Calls superMaybeShowFilterGuide when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction3800Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction3800Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superMaybeShowFilterGuide();
    }

}
