/*
 * A runnable whose run() calls superShowQuickTip on the untidy activity captured at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableE2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableE2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowQuickTip();
    }
}
