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
        // Both touch scroll and fling count as scrolling; only IDLE clears the flag.
        activity.scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        // Swipe detection is off only while a finger drags the list; fling and idle re-enable it
        // and refresh visible items.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.swipeDetector.setEnabled(false);
        } else {
            activity.swipeDetector.setEnabled(true);
            activity.listView.refreshVisibleItems();
        }

        // While moving, swipe hints and the scroll-to-top button are hidden.
        if (activity.scrolling) {
            if (activity.swipeHintLayout.getVisibility() == View.VISIBLE) {
                activity.swipeHintLayout.setVisibility(View.GONE);

                activity.swipeHintLeft.setVisibility(View.GONE);
                activity.swipeHintRight.setVisibility(View.GONE);
            }

            if (activity.scrollTopButton.getVisibility() == View.VISIBLE) {
                activity.scrollTopButton.setVisibility(View.GONE);
            }
        } else {
            if (activity.listView.getFirstVisiblePosition() > 0 ) {
                if(activity.scrollTopButton.getVisibility() == View.GONE)  {
                    activity.setScrolledDown(true);
                    // Made INVISIBLE before the 200 ms fade-in begins.
                    activity.scrollTopButton.setVisibility(View.INVISIBLE);


                    FadeHelper.fadeIn(activity.mContext, activity.scrollTopButton, 200L);



                    // loc drops header and footer counts: last visible 12, one header, one footer
                    // gives 10. If that is the footer position, the list jumps to its last row,
                    // e.g. 1 + 10 + 1 - 1 = 11.
                    int loc = activity.listView.getLastVisiblePosition() - activity.listView.getHeaderViewsCount()
                        - activity.listView.getFooterViewsCount();

                    if (activity.adapter.isFooterPosition(loc)) {
                        activity.listView.setSelection(activity.listView.getHeaderViewsCount() + activity.adapter.getCount()
                            + activity.listView.getFooterViewsCount() - 1);
                    }
                }
            } else {
                if (activity.scrollTopButton.getVisibility() == View.VISIBLE) {
                    activity.scrollTopButton.setVisibility(View.GONE);
                }

                activity.setScrolledDown(false);
            }
        }

        // Image loading pauses only during a fling; touch scroll and idle resume it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.imageLoader.pause();
        } else {
            activity.imageLoader.resume();
        }
    }
}
