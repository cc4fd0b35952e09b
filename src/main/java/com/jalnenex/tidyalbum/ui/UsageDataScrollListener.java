/*
 * Touch listener that sets the usage-data top menu's alpha and shadow line from the touched view's
 * scroll offset on every touch event, without consuming the touch.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

final class UsageDataScrollListener implements View.OnTouchListener {

    final Menu_SettingsUsageDataActivity activity;

    UsageDataScrollListener(final Menu_SettingsUsageDataActivity context) {
        activity = context;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // To Check Usage Data page scroll state
        if (v.getScrollY() > 15) {
            // Past 15 pixels, e.g. scrollY 16, the top menu drops to 0.9 alpha.
            ViewHelper.setAlpha(activity.usageDataTopMenu, 0.9f);
            // Asks fadeView to bring shadowLine to VISIBLE while the page is scrolled.
            Menu_SettingsUsageDataActivity.fadeView(activity, activity.shadowLine, true, View.VISIBLE);
        } else {
            // At 15 pixels or less, including exactly 15, the menu returns to full opacity.
            ViewHelper.setAlpha(activity.usageDataTopMenu, 1.0f);
            // Asks fadeView to take shadowLine to GONE once back near the top.
            Menu_SettingsUsageDataActivity.fadeView(activity, activity.shadowLine, false, View.GONE);
        }

        // Returning false leaves the event unconsumed so the view still handles and scrolls with
        // it.
        return false;
    }

}
