/*
 * Forwards each click to the tutorial activity's finishWithTransition and ignores which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialFinishClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialFinishClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithTransition();
    }
}
