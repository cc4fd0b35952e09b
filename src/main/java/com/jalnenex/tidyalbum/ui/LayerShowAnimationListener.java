/*
 * Runs when the layer's own animation ends. It makes the layer visible, hides its share panel, and
 * then slides the panel in over 200 ms. The end of that slide is handed to a
 * LayerHideAnimationListener, which reaches the same layer through this listener's field.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;

final class LayerShowAnimationListener extends AnimationEndAdapter {

    final PhotoShareBottomLayer layer;

    LayerShowAnimationListener(PhotoShareBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        layer.setVisibility(View.VISIBLE);
        layer.shareLayer.setVisibility(View.INVISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        // The final transform is not kept after the animation; the next listener sets the panel's
        // visibility itself.
        bottomUp.setFillAfter(false);
        bottomUp.setDuration(200);
        bottomUp.setAnimationListener(new LayerHideAnimationListener(this));
        layer.shareLayer.startAnimation(bottomUp);
    }
}
