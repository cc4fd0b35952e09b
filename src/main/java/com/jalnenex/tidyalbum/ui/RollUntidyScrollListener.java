/*
 * Ties the card list's scroll state to the untidy activity. It records whether the list is moving,
 * turns swipes off during touch scrolling, shows or hides the swipe hint, and pauses image loading
 * during flings. onScroll does nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;

final class RollUntidyScrollListener implements AbsListView.OnScrollListener {
    final RollUntidyActivity activity;

    RollUntidyScrollListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int maxCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // stateFlag is true for both touch scroll and fling, and false only at SCROLL_STATE_IDLE.
        activity.stateFlag = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        // Swipe detection is off only while a finger drags the list; fling and idle re-enable it.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.swipeListener.setEnabled(false);
        } else {
            activity.swipeListener.setEnabled(true);
        }

        // While moving, the scroll-to-top button is hidden.
        if (activity.stateFlag) {
            if (activity.swipeHint.getVisibility() == View.VISIBLE) {
                activity.swipeHint.setVisibility(View.GONE);
            }
        } else {
            // Once the list is idle, the hint appears only when the first visible row is past
            // index 0; at the top it is set to GONE.
            if (activity.cardListView.getFirstVisiblePosition() > 0 ) {
                if(activity.swipeHint.getVisibility() == View.GONE)  {
                    // The hint goes from GONE to INVISIBLE before FadeHelper.fadeIn runs with
                    // 200L, so a hint that is not GONE is not faded in again.
                    activity.swipeHint.setVisibility(View.INVISIBLE);


                    FadeHelper.fadeIn(activity.mContext, activity.swipeHint, 200L);
                }
            } else {
                if (activity.swipeHint.getVisibility() == View.VISIBLE) {
                    activity.swipeHint.setVisibility(View.GONE);
                }
            }
        }

        // Image loading is paused only during a fling; touch scrolling and idle both resume it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.imageLoader.pause();
        } else {
            activity.imageLoader.resume();
        }
    }
}
