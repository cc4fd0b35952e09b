/*
 * When run, calls the static runAction2700 with the activity captured at construction, so it can
 * be handed on as a plain Runnable.
 */
package com.jalnenex.tidyalbum.ui;

final class TutorialStepRunnable4 implements Runnable {
    final TutorialActivity_ activity;

    TutorialStepRunnable4(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction2700(activity);
    }
}
