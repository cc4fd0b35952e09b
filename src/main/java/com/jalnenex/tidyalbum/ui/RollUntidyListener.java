package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * HeaderCallbacks bridge; every call reads from or forwards to the activity.
 */
final class RollUntidyListener implements HeaderCallbacks {
    final RollUntidyActivity activity;

    RollUntidyListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExpandStart() {
        // Both swipe hints are hidden as soon as the header starts expanding.
        activity.swipeHintLeft.setVisibility(View.GONE);
        activity.swipeHintRight.setVisibility(View.GONE);
    }

    @Override
    public final void onCollapse() {
        activity.collapseHeader();
    }

    @Override
    public final void setMode(int mode) {
        RollUntidyActivity.access$2100(activity, mode);
    }

    @Override
    public final int getModeAt(int position) {
        // position must be a valid index into headerModes, or this throws
        // ArrayIndexOutOfBoundsException.
        return activity.headerModes[position];
    }

    @Override
    public final int getHeightAt(int position) {
        return activity.getHeaderHeight(position);
    }

    @Override
    public final boolean isClickable() {
        return activity.clickable;
    }

    @Override
    public final void onHideFinished() {
        activity.onHeaderHidden();
    }
}
