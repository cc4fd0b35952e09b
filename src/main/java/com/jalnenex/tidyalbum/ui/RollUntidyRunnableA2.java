/*
 * A runnable whose run() calls superShowLoading on the untidy activity captured at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableA2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableA2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
