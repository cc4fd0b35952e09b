/*
 * Plays the long-press guide from one 0–2200 frame value. The sequence is a still frame, a press
 * sequence, a slide that moves the popup image and first image one way and the second image the
 * other, a release sequence, then a held last frame.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

final class LongFingerFrameListener implements AnimatorUpdateListener {

    private final LongFingerStartAction owner;
    private final float distance;

    LongFingerFrameListener(LongFingerStartAction owner, float distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // This branch also puts all three translations back to 0, resetting the slide at the start
        // of each cycle.
        if (value < 60) {
            // stationary
            owner.popupLayer.setPopupImage(R.drawable.overlay_long_finger_1);
            ViewHelper.setTranslationX(owner.popupLayer.popupImage, 0);
            ViewHelper.setTranslationX(owner.firstImage, 0);
            ViewHelper.setTranslationX(owner.secondImage, 0);
        } else if (value < 700) {
            // One frame per 30 units; value 699 gives 21, which is clamped to 20, so
            // longFingerFrames needs 21 entries.
            int index = (int) ((value - 60) / 30f);
            if (index > 20) {
                index = 20;
            }
            owner.popupLayer.setPopupImage(owner.popupLayer.longFingerFrames[index]);

        } else if (value < 1400) {
            owner.popupLayer.setPopupImage(R.drawable.overlay_long_finger_21);
            // Value 1050 gives half the distance; the offset stays at its last value through the
            // later branches until the next cycle.
            float y = distance * ((value - 700) / 700f);
            ViewHelper.setTranslationX(owner.popupLayer.popupImage, y);
            ViewHelper.setTranslationX(owner.firstImage, y);
            ViewHelper.setTranslationX(owner.secondImage, y * -1f);
        } else if (value < 1700) {
            // Values below 1700 give at most 299/30 = 9, so longFingerEndFrames needs ten entries.
            int index = (int) ((value - 1400) / 30f);
            if (index > 9) {
                index = 9;
            }
            owner.popupLayer.setPopupImage(owner.popupLayer.longFingerEndFrames[index]);
        } else {
            // stay
            owner.popupLayer.setPopupImage(R.drawable.overlay_long_finger_60);
        }
    }
}
