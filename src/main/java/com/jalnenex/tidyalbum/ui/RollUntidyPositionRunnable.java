/*
 * Holds position, animate and modeChanged so that superOnItemRemoved can be called with exactly
 * those values later, whenever run() is invoked.
 */
package com.jalnenex.tidyalbum.ui;

final class RollUntidyPositionRunnable implements Runnable {
    final RollUntidyActivity_ activity;
    final int position;
    final boolean animate;
    final int modeChanged;

    RollUntidyPositionRunnable(RollUntidyActivity_ activity, int position, boolean animate, int modeChanged) {
        this.activity = activity;
        this.position = position;
        this.animate = animate;
        this.modeChanged = modeChanged;
    }

    @Override
    public final void run() {
        activity.superOnItemRemoved(position, animate, modeChanged);
    }
}
