/*
 * Keeps the recommend screen's icons and create button in step with scrolling, and tells the grid
 * adapter and grid controller about scroll state changes. onScroll does nothing while the activity
 * is loading; otherwise it sets positions and alpha from the header spacer's top.
 * onScrollStateChanged loads thumbnails for the visible range only when the list is not flinging.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nineoldandroids.view.ViewHelper;


final class RecommendScrollListener implements OnScrollListener {
	final AlbumRecommendActivity activity;

	RecommendScrollListener(AlbumRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (!activity.loading) {
			// The header spacer is recognised by identity with the child at this index.
			View firstVisibleView = absListView.getChildAt(firstVisibleItem);
			if (activity.headerSpacer != null
					&& activity.headerSpacer == firstVisibleView) {
				// top is zero or positive while the header is fully in view and goes negative as
				// it scrolls off.
				float top = activity.headerSpacer.getTop();
				if (top < 0) {
					AlbumRecommendActivity.setViewVisible(activity.rightIcon, true);
					ViewHelper.setTranslationY(activity.rightIcon, top);
					AlbumRecommendActivity.setViewVisible(activity.leftIcon, true);
					ViewHelper.setTranslationY(activity.leftIcon, top);
					// Hides the create button while the header is less than gapDiff above the top;
					// the fade block below can make it visible again, so the order of these steps
					// matters.
					if (top > -activity.gapDiff)
						AlbumRecommendActivity.setViewVisible(activity.createButton, false);
				   // Fades the icons in over the first 50 pixels: top = -25 gives alpha 0.5.
				   if(-50 < top && top < 0) {
						ViewHelper.setAlpha(activity.rightIcon,-(top/50.0F));
						ViewHelper.setAlpha(activity.leftIcon, -(top / 50.0F));
					}
					// Fades the button in between -300 and -gapDiff: with gapDiff 600 and top -450
					// the alpha is 1 - 150 / 300 = 0.5, and it is 0 at -300.
					if (-activity.gapDiff< top && top < -300 && !activity.selectable) {
						ViewHelper.setAlpha(activity.createButton, (float) (1 - (top+ activity.gapDiff)	/ (activity.gapDiff - 300.0)));
						activity.createButton.setVisibility(View.VISIBLE);
					}
				} else {
					// With the header at or below the top again, both icons go back to their
					// resting place, hidden.
					ViewHelper.setTranslationY(activity.rightIcon, 0);
					ViewHelper.setAlpha(activity.rightIcon, 0);
					AlbumRecommendActivity.setViewVisible(activity.rightIcon, false);
					ViewHelper.setTranslationY(activity.leftIcon, 0);
					ViewHelper.setAlpha(activity.leftIcon, 0);
					AlbumRecommendActivity.setViewVisible(activity.leftIcon, false);
				}
			} else {
				// When the spacer is not the first visible child, the icons are shown fully and
				// held at -gapDiff, and the create button is shown unless selection mode is on or
				// the spacer is hidden.
				ViewHelper.setAlpha(activity.rightIcon, 1);
				ViewHelper.setAlpha(activity.leftIcon, 1);
				ViewHelper.setTranslationY(activity.rightIcon,(float) -activity.gapDiff);
				ViewHelper.setTranslationY(activity.leftIcon,(float) -activity.gapDiff);
				if (!activity.selectable&& activity.headerSpacer.getVisibility() == View.VISIBLE)	{
					AlbumRecommendActivity.setViewVisible(activity.createButton, true);
					ViewHelper.setAlpha(activity.createButton, 1);
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {

		// On stop, the button is forced fully visible once past the first row, or given alpha 0
		// while the header is within 300 pixels of the top.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (!activity.selectable&& activity.albumGrid.getFirstVisiblePosition() > 0) {
				AlbumRecommendActivity.setViewVisible(activity.createButton, true);
				ViewHelper.setAlpha(activity.createButton, 1);
			} else if (!activity.selectable&& activity.headerSpacer != null
					&& activity.headerSpacer.getTop() > -300) {
				ViewHelper.setAlpha(activity.createButton, 0);
			}
		}
		if (scrollState != OnScrollListener.SCROLL_STATE_FLING) {
			// Header rows are subtracted so the range is in adapter positions, and it is clamped
			// at 0 when only headers are visible.
			int firstVisiblePosition = activity.albumGrid.getFirstVisiblePosition()
					- activity.albumGrid.getHeaderViewsCount();
			int lastVisiblePosition = activity.albumGrid.getLastVisiblePosition()
					- activity.albumGrid.getHeaderViewsCount();

			if (firstVisiblePosition < 0)
				firstVisiblePosition = 0;
			if (lastVisiblePosition < 0)
				lastVisiblePosition = 0;
			activity.gridAdapter.setVisibleRange(firstVisiblePosition,lastVisiblePosition);
			activity.gridAdapter.loadVisibleThumbnails();
		}
		// Both get every state, flings included.
		activity.gridAdapter.setScrollState(scrollState);
		activity.gridController.updateScrollState(scrollState);
		// Only the idle state resets the grid's scroll direction.
		if (scrollState != OnScrollListener.SCROLL_STATE_FLING
				&& scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.albumGrid.resetScrollDirection();
		}
	}
}
