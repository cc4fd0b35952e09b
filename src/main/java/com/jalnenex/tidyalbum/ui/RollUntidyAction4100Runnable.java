package com.jalnenex.tidyalbum.ui;

/**
 * Calls runAction4100 when the posted runnable runs, and holds the activity until then.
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
        RollUntidyActivity_.runAction4100(activity);
    }

}
