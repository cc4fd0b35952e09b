/*
 * On each touch, hides the camera layout and animates the exposure layout out while the view is
 * scrolled less than 15 pixels, and shows both otherwise; the touch is never consumed.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class PhotoInfoScrollTouchListener implements View.OnTouchListener {

    private final PhotoInfoActivity activity;

    PhotoInfoScrollTouchListener(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() < 15) {
            activity.cameraLayout.setVisibility(View.GONE);
            activity.animateVisibility(activity.exposureLayout, false, View.GONE);
        } else {
            activity.cameraLayout.setVisibility(View.VISIBLE);
            activity.animateVisibility(activity.exposureLayout, true, View.VISIBLE);
        }

        // Returning false lets the view handle the touch, so scrolling keeps working.
        return false;
    }
}
