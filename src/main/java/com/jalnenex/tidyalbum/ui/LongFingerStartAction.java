/*
 * Starts the long-press guide: it shows both images and runs an endless linear animator whose
 * range equals its 2200 ms duration. Each frame value is therefore the elapsed milliseconds, which
 * LongFingerFrameListener turns into images and slides.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.animation.ValueAnimator;

final class LongFingerStartAction implements Executable {

    final OverlayGuideView popupLayer;
    final ImageView firstImage;
    final ImageView secondImage;

    LongFingerStartAction(OverlayGuideView popupLayer, ImageView firstImage, ImageView secondImage) {
        this.popupLayer = popupLayer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void execute() {
        firstImage.setVisibility(View.VISIBLE);
        secondImage.setVisibility(View.VISIBLE);
        // 115 dp is the full slide distance, which the frame listener reaches at value 1400.
        float distance = DimenUtils.dpToPx(115);
        int duration = 2200;

        popupLayer.animator = ValueAnimator.ofFloat(new float[]{0, duration});
        popupLayer.animator.setDuration(duration);
        popupLayer.animator.setInterpolator(new LinearInterpolator());
        popupLayer.animator.setRepeatCount(ValueAnimator.INFINITE);
        popupLayer.animator.addUpdateListener(new LongFingerFrameListener(this, distance));
        popupLayer.animator.start();
    }
}
