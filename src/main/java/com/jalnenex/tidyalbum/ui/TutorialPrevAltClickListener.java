/*
 * Forwards each click to the tutorial activity's startAlbumPreview and ignores which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TutorialPrevAltClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    TutorialPrevAltClickListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startAlbumPreview();
    }
}
