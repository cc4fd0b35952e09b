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
        // Both filter sub menus are hidden as soon as the header starts expanding.
        activity.timeSubMenu.setVisibility(View.GONE);
        activity.locationSubMenu.setVisibility(View.GONE);
    }

    @Override
    public final void onCollapse() {
        activity.filterPopover.setVisibility(View.GONE);
    }

    @Override
    public final void setMode(int mode) {
        RollUntidyActivity.toggleFilterMenu(activity, mode);
    }

    @Override
    public final int getModeAt(int position) {
        // position must be a valid index into timeFilterNames, or this throws
        // ArrayIndexOutOfBoundsException.
        return activity.timeFilterNames[position];
    }

    @Override
    public final int getHeightAt(int position) {
        return activity.getFilterLabel(position);
    }

    @Override
    public final boolean isClickable() {
        return activity.isIdle;
    }

    @Override
    public final void onHideFinished() {
        activity.maybeShowCardExpandGuide();
    }
}
