/*
 * Maps each drag-guide frame value (0–1000) to one of five drag images and a move of imageView:
 * below 800 the image slides sideways in proportion to the value, and above it the image drops
 * downward.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

final class DragPopupFrameListener implements AnimatorUpdateListener  {

    private final DragPopupAnimation owner;
    private final float scaleDistance;
    private final float fadeDistance;

    DragPopupFrameListener(DragPopupAnimation owner, float scaleDistance, float fadeDistance) {
        this.owner = owner;
        this.scaleDistance = scaleDistance;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Each 200-unit band (240 ms at the 1200 ms duration) picks the next image. Translation X
        // is value/800 of scaleDistance, so value 400 gives half of it.
        if (value < 200) {
            owner.popupLayer.setPopupImage(R.drawable.overlay_drag_1);
            ViewHelper.setTranslationX(owner.imageView, scaleDistance * (value / 800f));
        } else if (value < 400) {
            owner.popupLayer.setPopupImage(R.drawable.overlay_drag_2);
            ViewHelper.setTranslationX(owner.imageView, scaleDistance * (value / 800f));
        } else if (value < 600) {
            owner.popupLayer.setPopupImage(R.drawable.overlay_drag_3);
            ViewHelper.setTranslationX(owner.imageView, scaleDistance * (value / 800f));
        } else if (value < 800) {
            owner.popupLayer.setPopupImage(R.drawable.overlay_drag_4);
            ViewHelper.setTranslationX(owner.imageView, scaleDistance * (value / 800f));
        } else {
            // X is not set here, so it holds near scaleDistance while Y grows from 0 to
            // fadeDistance; for example, value 900 gives half of fadeDistance.
            owner.popupLayer.setPopupImage(R.drawable.overlay_drag_5);
            ViewHelper.setTranslationY(owner.imageView, fadeDistance * ((value - 800)/ 200f));
        }
    }

}
