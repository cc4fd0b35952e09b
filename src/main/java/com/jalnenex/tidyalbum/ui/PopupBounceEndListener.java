/*
 * After the popup bounce ends, runs the popup layer's currentCallback if one is set, reading it at
 * that moment rather than when the listener was built.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class PopupBounceEndListener extends AnimationEndAdapter {

    private final PopupShowAnimationListener owner;

    PopupBounceEndListener(PopupShowAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.popupLayer.currentCallback != null) {
            owner.popupLayer.currentCallback.execute();
        }
    }
}
