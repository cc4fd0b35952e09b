/*
 * A runnable whose run() calls superOpenSetupMenu on the untidy activity captured at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableB2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableB2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superOpenSetupMenu();
    }
}
