/*
 * Runs the wrapped action first, then shows both images and starts an endless 2000 ms linear
 * animator over 0–100. The animator is kept in popupLayer.animator, and FadeInFrameListener turns
 * its frames into alphas and offsets.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

// Cross-fades the two images while moving the popup image back and forth
final class FadeInPopupAction implements Executable {

    final OverlayGuideView popupLayer;
    private final Executable action;
    final ImageView firstImage;
    final ImageView secondImage;

    FadeInPopupAction(OverlayGuideView popupLayer, Executable action, ImageView firstImage, ImageView secondImage) {
        this.popupLayer = popupLayer;
        this.action = action;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void execute() {
        // The wrapped action runs before any view change here, so its effects are already in place
        // when the fade starts.
        action.execute();

        firstImage.setVisibility(View.VISIBLE);
        secondImage.setVisibility(View.VISIBLE);
        // The second image starts fully transparent, matching ratio 0 on the first frame, so the
        // first image shows alone.
        ViewHelper.setAlpha(secondImage, 0);
        float distance = DimenUtils.dpToPx(80);
        int duration = 2000;

        popupLayer.animator = ValueAnimator.ofFloat(new float[]{0, 100});
        popupLayer.animator.setDuration(duration);
        popupLayer.animator.setInterpolator(new LinearInterpolator());
        popupLayer.animator.setRepeatCount(ValueAnimator.INFINITE);
        popupLayer.animator.addUpdateListener(new FadeInFrameListener(this, distance));
        popupLayer.animator.start();
    }
}
