/*
 * Forwards each click to the tutorial activity's onAbracadabraCancel and drops the clicked view,
 * so every view it is attached to triggers the same cancel.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialAbracadabraCancelClickListener implements View.OnClickListener {
    final TutorialActivity_ activity;

    TutorialAbracadabraCancelClickListener(TutorialActivity_ tutorialActivity_) {
        this.activity = tutorialActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onAbracadabraCancel();
    }
}
