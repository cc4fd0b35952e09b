/*
 * Watches touches on a scrolling view: from 15 pixels of scroll down it shows the top menu
 * background and fades the shadow line in, and nearer the top it hides both.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class InfoToggleTouchListener implements View.OnTouchListener {
    final Intent_ProcessView_PhotoInfoActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getScrollY() < 15) {
            activity.helpTopMenuBG.setVisibility(View.GONE);
            Intent_ProcessView_PhotoInfoActivity.fadeView(activity, activity.shadowLine, false, View.GONE);
        } else {
            activity.helpTopMenuBG.setVisibility(View.VISIBLE);
            Intent_ProcessView_PhotoInfoActivity.fadeView(activity, activity.shadowLine, true, View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls normally.
        return false;
    }

    InfoToggleTouchListener(Intent_ProcessView_PhotoInfoActivity activity) {
        this.activity = activity;
    }
}
