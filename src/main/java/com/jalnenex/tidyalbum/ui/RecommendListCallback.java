/*
 * Page-scroll callback for the recommend screen that moves the top icons with the header and
 * stretches the cover when the list is pulled past its top. It always asks to intercept events.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.PageEventListener;
import com.nineoldandroids.view.ViewHelper;

final class RecommendListCallback implements PageEventListener {
	final AlbumRecommendActivity activity;

	RecommendListCallback(AlbumRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldIntercept(int action) {
		return true;
	}

	@Override
	public final void onPageScrolled(int current, int top) {
		// Once the header spacer's top minus 150 is above -gapDiff, the icons are pinned at
		// -gapDiff; otherwise they are made fully transparent.
		if (activity.headerSpacer.getTop() - 150 < (int) -activity.gapDiff) {
			ViewHelper.setTranslationY(activity.rightIcon, (float) -activity.gapDiff);
			ViewHelper.setTranslationY(activity.leftIcon, (float) -activity.gapDiff);
		} else {
			ViewHelper.setAlpha(activity.rightIcon, 0);
			ViewHelper.setAlpha(activity.leftIcon, 0);
		}
		// overscroll past the top stretches the cover
		if (top < 0) {
			// columnCount and rowCount hold the cover's measured width and height from the first
			// overscroll, with zero meaning not yet captured; growing from this fixed base keeps
			// the size from compounding on each call.
			if (activity.columnCount == 0) {
				activity.columnCount = activity.coverImage.getMeasuredWidth();
				activity.rowCount = activity.coverImage.getMeasuredHeight();
			}
			activity.topLayer.getLayoutParams().width = activity.columnCount
					+ -top;
			activity.topLayer.getLayoutParams().height = activity.rowCount
					+ -top;
			activity.coverImage.getLayoutParams().width = activity.columnCount
					+ -top;
			activity.coverImage.getLayoutParams().height = activity.rowCount
					+ -top;
			activity.topLayer.requestLayout();
			activity.coverImage.requestLayout();
			// Each pixel of overscroll adds one pixel to both dimensions and 1/1260 to the
			// horizontal scale, so at top = -126 the views grow by 126 pixels and scale to 1.1 in
			// X.
			ViewHelper.setScaleX(activity.topLayer, (float) (1 + -top
					/ 1260.0));
			ViewHelper.setScaleX(activity.coverImage, (float) (1 + -top
					/ 1260.0));
		}
	}
}
