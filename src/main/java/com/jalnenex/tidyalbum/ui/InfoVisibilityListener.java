/*
 * Shows the top menu background and shadow line at once, with no fade, for any positive position,
 * and hides them for zero or below.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.PageEventListener;

final class InfoVisibilityListener implements PageEventListener {
    final Intent_ProcessView_PhotoInfoActivity activity;

    @Override
    public final boolean shouldIntercept(int position) {
        if (position <= 0) {
            activity.helpTopMenuBG.setVisibility(View.GONE);
            activity.shadowLine.setVisibility(View.GONE);
        } else {
            activity.helpTopMenuBG.setVisibility(View.VISIBLE);
            activity.shadowLine.setVisibility(View.VISIBLE);
        }
        // Returns true for every position after updating the views.
        return true;
    }

    /**
     * Scroll updates are ignored, so only shouldIntercept changes the views.
     */
    @Override
    public final void onPageScrolled(int offset, int total) {
    }

    InfoVisibilityListener(Intent_ProcessView_PhotoInfoActivity activity) {
        this.activity = activity;
    }
}
