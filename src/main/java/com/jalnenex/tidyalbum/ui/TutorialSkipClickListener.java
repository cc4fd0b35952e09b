/*
 * Forwards each click to the tutorial activity's onSkipTutorial and ignores which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialSkipClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialSkipClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onSkipTutorial();
    }
}
