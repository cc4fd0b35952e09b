/*
 * On a playback error, shows the activity's skip layout and returns true, which marks the error as
 * handled so MediaPlayer does not follow it with a completion callback.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

final class TutorialVideoErrorFallbackListener implements MediaPlayer.OnErrorListener {
    final TutorialActivity activity;

    TutorialVideoErrorFallbackListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showSkipLayout();
        return true;
    }
}
