/*
 * Closes the slide-in chain begun by BottomLayerShowListener: it calls the layer callback's hide,
 * then sets the popup VISIBLE so it stays shown after the unfilled animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class BottomLayerHideListener extends AnimationEndAdapter {

    private final BottomLayerShowListener owner;

    BottomLayerHideListener(BottomLayerShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.layer.bottomLayerCallback.hide();
        owner.layer.popupLayer.setVisibility(View.VISIBLE);
    }
}
