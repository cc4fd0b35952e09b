/*
 * When run, calls the static runAction1900 with the activity captured at construction, so it can
 * be handed on as a plain Runnable.
 */
package com.jalnenex.tidyalbum.ui;

final class TutorialStepRunnable implements Runnable {
    final TutorialActivity_ activity;

    TutorialStepRunnable(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction1900(activity);
    }
}
