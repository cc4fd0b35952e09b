/*
 * When the animation ends, shows darkThemePopupLayout, stores the activity's current example view
 * in currentExample, then schedules the next example, so the example sequence only begins after
 * the animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class SplashAnimationEndListener extends AnimationEndAdapter {
	final SplashActivity activity;

	SplashAnimationEndListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.darkThemePopupLayout.setVisibility(View.VISIBLE);
		activity.currentExample =  activity.currentExampleView();
		activity.scheduleNextExample();
	}
}
