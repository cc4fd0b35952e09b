/*
 * Ends the slide-in that LayerShowAnimationListener starts: it calls the layer callback's hide()
 * if one is set, then shows the share panel.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class LayerHideAnimationListener extends AnimationEndAdapter {

    final LayerShowAnimationListener owner;

    LayerHideAnimationListener(LayerShowAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (owner.layer.bottomLayerCallback != null)
            owner.layer.bottomLayerCallback.hide();
        // The panel was set INVISIBLE before its slide-in began, so this restores it once the
        // animation has finished.
        owner.layer.shareLayer.setVisibility(View.VISIBLE);
    }
}
