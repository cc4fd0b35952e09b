/*
 * For each position passed in, hides the top bar background and the shadow line at position zero
 * or below and shows both above zero. It then always returns true, and page-scroll callbacks do
 * nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.PageEventListener;

final class HelpVisibilityListener
	implements PageEventListener {
	final Menu_HelpActivity helpActivity;
	HelpVisibilityListener(Menu_HelpActivity activity) {
		helpActivity = activity;
	}
	@Override
	public final boolean shouldIntercept(int position) {
		if (position <= 0) {
			helpActivity.topMenuBg.setVisibility(View.GONE);
			helpActivity.shadowLine.setVisibility(View.GONE);
		} else {
			helpActivity.topMenuBg.setVisibility(View.VISIBLE);
			helpActivity.shadowLine.setVisibility(View.VISIBLE);
		}
		return true;
	}
	@Override
	public final void onPageScrolled(int first, int second) {
	}
}
