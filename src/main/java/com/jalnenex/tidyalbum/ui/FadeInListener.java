/*
 * Sets the view to VISIBLE (0) when the animation ends; FadeHelper's shorter fadeIn overloads
 * attach it so the faded-in view stays shown.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class FadeInListener extends AnimationEndAdapter {
    final View view;

    FadeInListener(View view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(0);
    }
}
