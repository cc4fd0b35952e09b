/*
 * Implements every AnimatorListener callback as an empty method, so attaching it to an animation
 * changes nothing: start, repeat, cancel and end events are all received and ignored.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;


final class TutorialStateAltListener implements Animator.AnimatorListener {
    final TutorialActivity activity;

    TutorialStateAltListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
