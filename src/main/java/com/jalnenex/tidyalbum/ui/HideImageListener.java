package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;


/**
 * When the animator repeats, it passes 0 for the owner's image view.
 */
final class HideImageListener extends AnimatorListenerAdapter {

    private final DragPopupAnimation owner;

    HideImageListener(DragPopupAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        ViewHelper.setTranslationY(owner.imageView, 0);
    }

}
