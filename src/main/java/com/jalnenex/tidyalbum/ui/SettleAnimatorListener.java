/*
 * Ends a settle-back animation of a swiped card by clearing the swipe listener's gesture flags. It
 * does this whether the animation finishes or is canceled, so touches are accepted again.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;


/**
* Animator listener for settling image view.
*/
final class SettleAnimatorListener extends AnimatorListenerAdapter {

    SettleAnimatorListener(CardSwipeListener owner) {
        this.owner = owner;
    }

    final CardSwipeListener owner;

    @Override
    public void onAnimationEnd(Animator anim) {
        owner.resetState();
    }

    @Override
    public void onAnimationCancel(Animator anim) {
        owner.resetState();
    }
}
