/*
 * Reacts to a playback error by showing the activity's skip layout; returning true reports the
 * error as handled, so no completion callback follows.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

final class TutorialVideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final TutorialActivity activity;

    TutorialVideoErrorListener2(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showSkipLayout();
        return true;
    }
}
