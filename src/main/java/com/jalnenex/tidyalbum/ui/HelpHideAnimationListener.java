/*
 * When an animation ends, applies the stored visibility to the stored view and then calls
 * clearRunning on the help activity. The activity, view and target visibility are all fixed at
 * construction, and the target can be any View visibility constant.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class HelpHideAnimationListener
	extends AnimationEndAdapter {
	final Menu_HelpActivity helpActivity;
	final View view;
	final int visibility;
	HelpHideAnimationListener(Menu_HelpActivity activity, View targetView, int targetVisibility) {
		helpActivity = activity;
		view = targetView;
		visibility = targetVisibility;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Visibility is set first, so clearRunning sees the view's final state.
		view.setVisibility(visibility);
		Menu_HelpActivity.clearRunning(helpActivity);
	}
}
