/*
 * Forwards each click to the tutorial activity's onWelcomeStart; the clicked view is ignored, so
 * one instance can serve several buttons.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialActionClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialActionClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onWelcomeStart();
    }
}
