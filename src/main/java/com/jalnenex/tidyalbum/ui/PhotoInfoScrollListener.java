/*
 * Page listener that shows the camera and exposure layouts when the reported y is positive and
 * hides them at zero or below; it asks to intercept in every case.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.PageEventListener;

final class PhotoInfoScrollListener implements PageEventListener {

    private final PhotoInfoActivity activity;

    PhotoInfoScrollListener(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept(int y) {
        // A y of exactly 0 counts as the top, so the layouts are hidden there.
        if (y <= 0) {
            activity.cameraLayout.setVisibility(View.GONE);
            activity.exposureLayout.setVisibility(View.GONE);
        } else {
            activity.cameraLayout.setVisibility(View.VISIBLE);
            activity.exposureLayout.setVisibility(View.VISIBLE);
        }

        return true;
    }

    @Override
    public void onPageScrolled(int x, int y) {
    }
}
