package com.jalnenex.tidyalbum.ui;

/**
 * Calls superUpdateFilterLabels when the posted runnable runs, and holds the activity until then.
 */
final class RollUntidyAction3700Runnable
    implements Runnable
{

    final RollUntidyActivity_ activity;

    RollUntidyAction3700Runnable(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superUpdateFilterLabels();
    }

}
