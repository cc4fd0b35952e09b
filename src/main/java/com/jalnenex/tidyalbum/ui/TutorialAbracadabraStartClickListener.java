/*
 * Forwards each click to the tutorial activity's onAbracadabraStart and drops the clicked view, so
 * every view it is attached to triggers the same start.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialAbracadabraStartClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialAbracadabraStartClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onAbracadabraStart();
    }
}
