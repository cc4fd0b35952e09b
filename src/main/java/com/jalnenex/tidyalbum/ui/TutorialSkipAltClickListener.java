/*
 * Forwards each click to the tutorial activity's onSkipTutorial and ignores which view raised the
 * click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialSkipAltClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialSkipAltClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onSkipTutorial();
    }
}
