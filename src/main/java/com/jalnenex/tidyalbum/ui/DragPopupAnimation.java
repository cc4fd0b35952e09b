/*
 * Starts the drag guide as an endless 1200 ms linear animator over 0–1000, stored in
 * popupLayer.animator. DragPopupFrameListener turns its frames into drag images and imageView
 * movement, while HideImageListener zeroes the vertical offset on each repeat.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.animation.ValueAnimator;

final class DragPopupAnimation implements Executable {

    final OverlayGuideView popupLayer;
    final ImageView imageView;

    DragPopupAnimation(OverlayGuideView popupLayer, ImageView imageView) {
        this.popupLayer = popupLayer;
        this.imageView = imageView;
    }

    @Override
    public void execute() {
        // In the frame listener, 150 dp becomes the sideways travel and 80 dp the downward drop.
        final float distance = DimenUtils.dpToPx(150);
        final float downDistance = DimenUtils.dpToPx(80);

        popupLayer.animator = ValueAnimator.ofFloat(new float[]{0, 1000});
        popupLayer.animator.setDuration(1200);
        popupLayer.animator.setInterpolator(new LinearInterpolator());
        popupLayer.animator.setRepeatCount(ValueAnimator.INFINITE);
        popupLayer.animator.addListener(new HideImageListener(this));
        popupLayer.animator.addUpdateListener(new DragPopupFrameListener(this, distance, downDistance));
        popupLayer.animator.start();
    }
}
