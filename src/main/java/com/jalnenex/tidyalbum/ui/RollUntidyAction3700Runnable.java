package com.jalnenex.tidyalbum.ui;

/**
 * Calls runAction3700 when the posted runnable runs, and holds the activity until then.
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
        RollUntidyActivity_.runAction3700(activity);
    }

}
