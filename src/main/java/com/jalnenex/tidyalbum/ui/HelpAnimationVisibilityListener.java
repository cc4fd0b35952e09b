/*
 * When an animation ends, sets the held view to the opposite of the given visibility: VISIBLE
 * leads to GONE, and any other value, INVISIBLE included, leads to VISIBLE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class HelpAnimationVisibilityListener
	extends AnimationEndAdapter {
	final Menu_HelpActivity helpActivity;
	final int visibility;
	final View view;
	HelpAnimationVisibilityListener(Menu_HelpActivity activity, int targetVisibility, View targetView) {
		helpActivity = activity;
		visibility = targetVisibility;
		view = targetView;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (visibility == View.VISIBLE) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
}
