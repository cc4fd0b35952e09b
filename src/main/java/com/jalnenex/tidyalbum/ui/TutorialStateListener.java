package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;


/**
 * Only the end callback acts, hiding the logo after a delay; the other callbacks do nothing.
 */
final class TutorialStateListener implements Animator.AnimatorListener {
    final TutorialActivity activity;

    TutorialStateListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.hideLogoAfterDelay();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
