/*
 * On completion, raises introSeekMs to the duration of activity.introVideo when that is larger,
 * rather than reading the MediaPlayer passed in. For example, 3000 ms over 1200 gives 3000.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

final class TutorialVideoMaxDurationListener implements MediaPlayer.OnCompletionListener {
    final TutorialActivity activity;

    TutorialVideoMaxDurationListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.introSeekMs = activity.introVideo.getDuration() > activity.introSeekMs ?
                activity.introVideo.getDuration() : activity.introSeekMs;
    }
}
