package com.jalnenex.tidyalbum.ui;

/**
 * Calls superMaybeShowSwipeGuide when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction4100Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction4100Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superMaybeShowSwipeGuide();
    }

}
