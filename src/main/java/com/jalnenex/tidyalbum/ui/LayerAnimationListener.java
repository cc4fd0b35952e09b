/*
 * Listener for a PhotoShareBottomLayer animation: when it starts, the layer's background is
 * cleared and the optional callback's show() runs, and when it ends, the share panel and then the
 * layer are set to GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

final class LayerAnimationListener implements Animation.AnimationListener {

    final PhotoShareBottomLayer layer;

    LayerAnimationListener(PhotoShareBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        layer.setBackgroundResource(android.R.color.transparent);
        // The callback is optional, so it is only called when one has been set.
        if (layer.bottomLayerCallback != null)
            layer.bottomLayerCallback.show();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        layer.shareLayer.setVisibility(View.GONE);
        layer.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
