/*
 * Sets the view to GONE (8) when the animation ends; FadeHelper.fadeOutAndHide attaches it so a
 * faded-out view also drops out of layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class FadeGoneListener extends AnimationEndAdapter {
    final View view;

    FadeGoneListener(View view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(8);
    }
}
