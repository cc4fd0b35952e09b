/*
 * Runs when the move layer's entry animation ends: it shows the layer, hides moveLayer, then
 * slides moveLayer in over 200 ms and passes the end of that slide to BottomMoveHideListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;

final class BottomMoveShowListener extends AnimationEndAdapter {

    final PhotoMoveBottomLayer layer;

    BottomMoveShowListener(PhotoMoveBottomLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.setVisibility(View.VISIBLE);
        layer.moveLayer.setVisibility(View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(layer.getContext(), R.anim.slide_in_up);
        // With no fill after, the slide's transform is dropped when it ends, so the final
        // visibility comes from the hide listener.
        anim.setFillAfter(false);
        anim.setDuration(200);
        anim.setAnimationListener(new BottomMoveHideListener(this));
        layer.moveLayer.startAnimation(anim);
    }
}
