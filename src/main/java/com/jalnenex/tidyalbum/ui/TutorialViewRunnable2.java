/*
 * When run, passes the activity and the view fixed at construction to the static runAction2100, so
 * later changes to either are not seen.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialViewRunnable2 implements Runnable {
    final TutorialActivity_ activity;
    final View view;

    TutorialViewRunnable2(TutorialActivity_ tutorialActivity_, View v) {
        this.activity = tutorialActivity_;
        this.view = v;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction2100(activity, view);
    }
}
