package com.jalnenex.tidyalbum.ui;

import android.widget.AbsListView;

/**
 * Only scroll state changes matter here; onScroll does nothing.
 */
final class ArchivedGroupScrollListener implements AbsListView.OnScrollListener {
    final Menu_ArchivedPhotosGroupActivity activity;

    ArchivedGroupScrollListener(Menu_ArchivedPhotosGroupActivity menu_ArchivedPhotosGroupActivity) {
        this.activity = menu_ArchivedPhotosGroupActivity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // The drag selector learns every state change first, including fling (2) and touch scroll
        // (1).
        this.activity.dragSelectListener.setScrollState(i);
        // The grid's drag direction is reset only once scrolling settles, not on every frame of a
        // fling or drag.
        if (i != 2 && i != 1) {
            this.activity.photoGrid.resetScrollDirection();
        }
    }
}
