/*
 * A runnable whose run() calls superGoToTidy on the untidy activity captured at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableF2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableF2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superGoToTidy();
    }
}
