package com.jalnenex.tidyalbum.ui;

/**
 * Calls runAction4000 when the posted runnable runs, and holds the activity until then.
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
        RollUntidyActivity_.runAction4000(activity);
    }

}
