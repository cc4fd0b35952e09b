package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Captures view and index when created, so superAnimateGridFrame later receives those same values.
 */
final class AlbumsActivityViewIndexRunnable implements Runnable {
    final int index;
    final AlbumsActivity_ activity;
    final View view;

    AlbumsActivityViewIndexRunnable(AlbumsActivity_ activity, View view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }

    public final void run() {
        activity.superAnimateGridFrame(view, index);
    }
}
