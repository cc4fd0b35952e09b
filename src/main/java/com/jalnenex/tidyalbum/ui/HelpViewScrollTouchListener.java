/*
 * On each touch of the scrolling view, keeps the top menu at alpha 1 and hides the shadow line
 * through fadeView while the view is scrolled less than 15 pixels; at 15 or more it drops the menu
 * to alpha 0.9 and shows the line. Returning false lets the view handle the touch.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;


final class HelpViewScrollTouchListener
	implements View.OnTouchListener {
	final Menu_HelpViewActivity helpViewActivity;
	HelpViewScrollTouchListener(Menu_HelpViewActivity activity) {
		helpViewActivity = activity;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Dim the top bar slightly once the page is scrolled down.
		if (view.getScrollY() < 15) {
			ViewHelper.setAlpha(helpViewActivity.topMenu, 1.0f);
			Menu_HelpViewActivity.fadeView(helpViewActivity, helpViewActivity.shadowLine, false, View.GONE);
		} else {
			ViewHelper.setAlpha(helpViewActivity.topMenu, 0.9f);
			Menu_HelpViewActivity.fadeView(helpViewActivity, helpViewActivity.shadowLine, true, View.VISIBLE);
		}
		return false;
	}
}
