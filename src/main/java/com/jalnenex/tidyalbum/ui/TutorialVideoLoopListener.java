/*
 * Restarts the same VideoView as soon as playback completes, so the clip keeps looping for as long
 * as this listener stays attached to it.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

final class TutorialVideoLoopListener implements MediaPlayer.OnCompletionListener {
    final TutorialActivity activity;
    final VideoView videoView;

    TutorialVideoLoopListener(TutorialActivity tutorialActivity, VideoView tutorialVideoView) {
        this.activity = tutorialActivity;
        this.videoView = tutorialVideoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.start();
    }
}
