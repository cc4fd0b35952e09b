/*
 * Applies each animated int value as the view's layout height in pixels; FadeHelper.animateHeight
 * attaches it to the animator it builds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    HeightAnimatorUpdateListener(View view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = (Integer)animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        layoutparams.height = i;
        // Setting the params again asks for a new layout, so the new height shows on screen.
        view.setLayoutParams(layoutparams);
    }
}
