/*
 * When run, passes the activity and the view captured at construction to the static runAction2400
 * and computes nothing itself.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialViewRunnable implements Runnable {
    final TutorialActivity_ activity;
    final View view;

    TutorialViewRunnable(TutorialActivity_ tutorialActivity_, View v) {
        this.activity = tutorialActivity_;
        this.view = v;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction2400(activity, view);
    }
}
