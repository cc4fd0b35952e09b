/*
 * Drives the move layer's exit animation. On start the layer's background turns transparent and
 * the layer callback's show runs; on end the move panel and the layer become GONE, and repeats are
 * ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

final class BottomMoveAnimListener implements Animation.AnimationListener {

    private final PhotoMoveBottomLayer layer;

    BottomMoveAnimListener(PhotoMoveBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.moveLayer.setVisibility(View.GONE);
        layer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layer.setBackgroundResource(android.R.color.transparent);
        layer.bottomLayerCallback.show();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
