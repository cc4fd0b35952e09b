/*
 * When the fade animation ends, hides the blur background and clears its drawable, so the view no
 * longer refers to the image it showed.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class TidyActivityFadeListener extends AnimationEndAdapter {

	final RollTidyActivity activity;

	TidyActivityFadeListener(RollTidyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.blurBackground.setVisibility(View.INVISIBLE);
		activity.blurBackground.setBackgroundDrawable(null);
	}

}
