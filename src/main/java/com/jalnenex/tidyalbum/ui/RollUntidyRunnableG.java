/*
 * A runnable whose run() calls superMaybeShowNotConnect on the untidy activity captured at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableG implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableG(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superMaybeShowNotConnect();
    }
}
