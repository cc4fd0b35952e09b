/*
 * A runnable whose run() calls superMaybeShowArchiveGuide on the untidy activity captured at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableC2 implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableC2(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superMaybeShowArchiveGuide();
    }
}
