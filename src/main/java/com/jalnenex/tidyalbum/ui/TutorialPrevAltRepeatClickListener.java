/*
 * Forwards each click to the tutorial activity's startAlbumPreview and ignores which view raised
 * the click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialPrevAltRepeatClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    TutorialPrevAltRepeatClickListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startAlbumPreview();
    }
}
