/*
 * Captures an activity, a view and a delay value at construction. Whenever run is invoked, it
 * calls the static runAction2200 with exactly those captured values and recomputes nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialDelayedViewRunnable implements Runnable {
    final TutorialActivity_ activity;
    final View view;
    final long delayMs;

    TutorialDelayedViewRunnable(TutorialActivity_ tutorialActivity_, View v, long delay) {
        this.activity = tutorialActivity_;
        this.view = v;
        this.delayMs = delay;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction2200(activity, view, delayMs);
    }
}
