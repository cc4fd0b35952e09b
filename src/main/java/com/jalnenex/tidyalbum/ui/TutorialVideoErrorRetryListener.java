/*
 * On a playback error, shows the activity's fallback layout and returns true, so MediaPlayer
 * treats the error as handled and skips the completion callback.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

final class TutorialVideoErrorRetryListener implements MediaPlayer.OnErrorListener {
    final TutorialActivity activity;

    TutorialVideoErrorRetryListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showFallbackLayout();
        return true;
    }
}
