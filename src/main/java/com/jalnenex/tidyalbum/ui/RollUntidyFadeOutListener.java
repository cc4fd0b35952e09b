/*
 * When the animation ends, hides the activity's blur background and removes its background
 * drawable.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class RollUntidyFadeOutListener extends AnimationEndAdapter {
    final RollUntidyActivity activity;

    RollUntidyFadeOutListener(RollUntidyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's place in the layout, and the null background that follows
        // drops the drawable it held.
        activity.blurBackground.setVisibility(View.INVISIBLE);

        activity.blurBackground.setBackgroundDrawable(null);
    }
}
