package com.jalnenex.tidyalbum.ui;

/**
 * Calls superMaybeShowCardExpandGuide when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction3900Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction3900Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superMaybeShowCardExpandGuide();
    }

}
