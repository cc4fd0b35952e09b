/*
 * Forwards each click to the tutorial activity's finishWithTransition and ignores which view
 * raised the click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialNextRepeatClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    TutorialNextRepeatClickListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithTransition();
    }
}
