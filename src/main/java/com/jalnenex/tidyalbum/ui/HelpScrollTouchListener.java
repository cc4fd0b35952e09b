/*
 * On each touch of the scrolling view, shows the top bar background and shows the shadow line
 * through fadeView once the view is scrolled 15 pixels or more, and hides both below that.
 * Returning false leaves the touch for the view itself to handle.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class HelpScrollTouchListener
	implements View.OnTouchListener {
	final Menu_HelpActivity helpActivity;
	HelpScrollTouchListener(Menu_HelpActivity activity) {
		helpActivity = activity;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Show the top bar background once the page is scrolled down.
		if (view.getScrollY() < 15) {
			helpActivity.topMenuBg.setVisibility(View.GONE);
			Menu_HelpActivity.fadeView(helpActivity, helpActivity.shadowLine, false, View.GONE);
		} else {
			helpActivity.topMenuBg.setVisibility(View.VISIBLE);
			Menu_HelpActivity.fadeView(helpActivity, helpActivity.shadowLine, true, View.VISIBLE);
		}
		return false;
	}
}
