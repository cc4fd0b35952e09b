/*
 * When an animation ends, applies the stored visibility to the stored view and then calls
 * clearRunning on the help view activity. The activity, view and target visibility are all fixed
 * at construction, and the target can be any View visibility constant.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class HelpViewHideAnimationListener
	extends AnimationEndAdapter {
	final Menu_HelpViewActivity helpViewActivity;
	final View view;
	final int visibility;
	HelpViewHideAnimationListener(Menu_HelpViewActivity activity, View targetView, int targetVisibility) {
		helpViewActivity = activity;
		view = targetView;
		visibility = targetVisibility;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Visibility is set first, so clearRunning sees the view's final state.
		view.setVisibility(visibility);
		Menu_HelpViewActivity.clearRunning(helpViewActivity);
	}
}
