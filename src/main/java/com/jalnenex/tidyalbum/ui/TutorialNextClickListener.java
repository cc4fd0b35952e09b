/*
 * Forwards each click to the tutorial activity's finishWithTransition and ignores which view
 * raised it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialNextClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    TutorialNextClickListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithTransition();
    }
}
