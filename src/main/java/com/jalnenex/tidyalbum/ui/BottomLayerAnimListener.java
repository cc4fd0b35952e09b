/*
 * Drives the delete layer's exit animation. When it starts, the layer's background turns
 * transparent and the layer callback's show runs; when it ends, both the popup and the layer
 * become GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class BottomLayerAnimListener extends AnimationEndAdapter {

    private final PhotoDeleteBottomLayer layer;

    BottomLayerAnimListener(PhotoDeleteBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.popupLayer.setVisibility(View.GONE);
        layer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layer.setBackgroundResource(android.R.color.transparent);
        layer.bottomLayerCallback.show();
    }

}
