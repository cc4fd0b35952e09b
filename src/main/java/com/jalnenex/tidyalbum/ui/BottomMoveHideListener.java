/*
 * Closes the slide-in chain begun by BottomMoveShowListener: it calls the layer callback's hide,
 * then sets moveLayer VISIBLE so it stays shown after the unfilled animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class BottomMoveHideListener extends AnimationEndAdapter {

    private final BottomMoveShowListener owner;

    BottomMoveHideListener(BottomMoveShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.layer.bottomLayerCallback.hide();
        owner.layer.moveLayer.setVisibility(View.VISIBLE);
    }
}
