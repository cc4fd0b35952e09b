/*
 * When the animator it listens to ends, shows the popup view and plays a 150 ms popup_bounce view
 * animation on it. PopupBounceEndListener handles the end of that bounce by running the current
 * callback.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class PopupShowAnimationListener extends AnimatorListenerAdapter {

    final OverlayGuideView popupLayer;

    PopupShowAnimationListener(OverlayGuideView popupLayer) {
        this.popupLayer = popupLayer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popupLayer.popupView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(popupLayer.getContext(), R.anim.popup_bounce);
        // Without fill after, the bounce leaves no lasting transform, so the popup settles at its
        // laid-out size and place.
        anim.setFillAfter(false);
        anim.setDuration(150);
        anim.setAnimationListener(new PopupBounceEndListener(this));
        popupLayer.popupView.startAnimation(anim);
    }
}
