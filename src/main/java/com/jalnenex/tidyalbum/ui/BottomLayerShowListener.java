/*
 * Runs when the delete layer's entry animation ends: it shows the layer, hides its popup, then
 * slides the popup in and hands the end of that slide to BottomLayerHideListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;

final class BottomLayerShowListener extends AnimationEndAdapter {

    final PhotoDeleteBottomLayer layer;

    BottomLayerShowListener(PhotoDeleteBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the popup laid out while it waits for the slide; the
        // hide listener later makes it VISIBLE.
        layer.popupLayer.setVisibility(View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        anim.setFillAfter(false);
        anim.setDuration(200);
        anim.setAnimationListener(new BottomLayerHideListener(this));
        layer.popupLayer.startAnimation(anim);
    }

}
