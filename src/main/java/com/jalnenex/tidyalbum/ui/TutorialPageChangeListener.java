/*
 * Connects the tutorial pager to the activity's views. Selecting a page records it, moves the
 * indicator and plays that page's video, and scrolling drives slides and fades. During the first
 * transition (position 0), decorImage3 and the caption slide, the logo and cards fade out while
 * decorImage1 and decorImage2 fade in, and the caption text swaps halfway. From page 1 the
 * indicator, video and splash layout slide left with the page, and from page 2 they stay one full
 * screen width to the left.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.view.ViewHelper;

final class TutorialPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final TutorialActivity activity;

	TutorialPageChangeListener(TutorialActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position;
		activity.pagerIndicator.setSelectedPageIndex(position);
		activity.updatePageIndicator(position);
		activity.playPageVideo(position);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (position == 0) {
			activity.decorImage3.setVisibility(View.VISIBLE);
			// The shift grows with positionOffset: at 0.5, with a 300 px image and dpToPx(10) =
			// 30, it is 0.5 * 300 - 0.5 * 30 = 135 px.
			final int decor3Width = activity.decorImage3.getWidth();
			ViewHelper.setTranslationX(
					activity.decorImage3,
					(positionOffset * decor3Width)
							- (positionOffset * DimenUtils.dpToPx(10)));
			ViewHelper.setTranslationX(
					activity.captionText,
					(positionOffset * decor3Width)
							- (positionOffset * DimenUtils.dpToPx(10)));

			activity.logoImage.setVisibility(View.VISIBLE);
			activity.cardImage1.setVisibility(View.VISIBLE);
			activity.cardImage2.setVisibility(View.VISIBLE);
			// These go from alpha 1 to 0 while decorImage1 and decorImage2 go from 0 to 1, so the
			// two sets cross-fade over the same scroll.
			ViewHelper.setAlpha(activity.logoImage, 1.0F - positionOffset);
			ViewHelper.setAlpha(activity.cardImage1, 1.0F - positionOffset);
			ViewHelper.setAlpha(activity.cardImage2, 1.0F - positionOffset);

			activity.decorImage1.setVisibility(View.VISIBLE);
			activity.decorImage2.setVisibility(View.VISIBLE);
			ViewHelper.setAlpha(activity.decorImage1, positionOffset);
			ViewHelper.setAlpha(activity.decorImage2, positionOffset);

			// The caption changes once more than half of the next page is showing.
			if (positionOffset > 0.5)
				activity.captionText.setText(R.string.tutorial_albums);
			else {
				activity.captionText.setText(R.string.tutorial_photos);
			}

			// Reset to zero so views moved by later pages come back when the user scrolls back to
			// the first transition.
			ViewHelper.setTranslationX(activity.pagerIndicatorLayout, 0.0F);
			ViewHelper.setTranslationX(activity.introVideo, 0.0F);
			ViewHelper.setTranslationX(activity.splashLayout, 0.0F);
		} else if (position == 1) {
			// Moves with the page: an offset of 0.25 on a 1080 px screen gives -270 px.
			ViewHelper.setTranslationX(activity.pagerIndicatorLayout,
					-(Globals.screenWidth * positionOffset));
			ViewHelper.setTranslationX(activity.introVideo, -(Globals.screenWidth * positionOffset));
			ViewHelper.setTranslationX(activity.splashLayout, -(Globals.screenWidth * positionOffset));
		} else if (position == 2) {
			// Held one full width to the left, where the page 1 transition leaves them.
			ViewHelper.setTranslationX(activity.pagerIndicatorLayout, -(Globals.screenWidth));
			ViewHelper.setTranslationX(activity.introVideo, -(Globals.screenWidth));
			ViewHelper.setTranslationX(activity.splashLayout, -(Globals.screenWidth));
		}
	}
}
