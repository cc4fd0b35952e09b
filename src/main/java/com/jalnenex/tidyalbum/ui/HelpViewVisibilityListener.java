/*
 * For each position the page view passes in, hides the shadow line when the position is negative
 * and shows it at zero or above, then returns false; page-scroll callbacks do nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.PageEventListener;

final class HelpViewVisibilityListener
	implements PageEventListener {
	final Menu_HelpViewActivity helpViewActivity;
	HelpViewVisibilityListener(Menu_HelpViewActivity activity) {
		helpViewActivity = activity;
	}
	@Override
	public final boolean shouldIntercept(int position) {
		if (position < 0) {
			helpViewActivity.shadowLine.setVisibility(View.GONE);
		} else {
			helpViewActivity.shadowLine.setVisibility(View.VISIBLE);
		}
		return false;
	}
	@Override
	public final void onPageScrolled(int first, int second) {
	}
}
