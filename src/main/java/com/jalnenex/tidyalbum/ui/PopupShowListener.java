/*
 * At the start of the popup's animation, raises the popup above its siblings with bringToFront so
 * it draws on top while animating.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class PopupShowListener extends AnimationEndAdapter {

    final Popup popup;

    PopupShowListener(Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        popup.bringToFront();
    }
}
