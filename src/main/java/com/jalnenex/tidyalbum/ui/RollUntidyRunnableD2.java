/*
 * A runnable whose run() calls superShowContent on the untidy activity captured at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableD2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableD2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowContent();
    }
}
