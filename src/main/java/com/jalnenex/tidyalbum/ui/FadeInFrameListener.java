/*
 * Turns each cross-fade frame value (0–100) into a triangle ratio that rises from 0 to 1 and falls
 * back. That ratio drives the popup image's sideways shift and the two images' opposite alphas.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;


final class FadeInFrameListener implements AnimatorUpdateListener {

    private final FadeInPopupAction owner;
    private final float distance;

    FadeInFrameListener(FadeInPopupAction owner, float distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float ratio;
        // Values 25 and 75 both give a ratio of 0.5: half the distance, with both images at half
        // alpha.
        if (value < 50) {
            ratio = value / 50f;
        } else {
            ratio = (100 - value) / 50f;
        }

        ViewHelper.setTranslationX(owner.popupLayer.popupImage, distance * ratio);
        ViewHelper.setAlpha(owner.firstImage, 1 - ratio);
        ViewHelper.setAlpha(owner.secondImage, ratio);
    }

}
