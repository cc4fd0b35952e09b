/*
 * When the video completes, raises the activity's lastPageSeekMs to that video's duration but
 * never lowers it. A 4000 ms video with lastPageSeekMs at 2500 leaves 4000, while a value of 6000
 * stays 6000.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

final class TutorialVideoDurationListener implements MediaPlayer.OnCompletionListener {
    final TutorialActivity activity;
    final VideoView videoView;

    TutorialVideoDurationListener(TutorialActivity tutorialActivity, VideoView tutorialVideoView) {
        this.activity = tutorialActivity;
        this.videoView = tutorialVideoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.lastPageSeekMs = videoView.getDuration() > activity.lastPageSeekMs ?
                videoView.getDuration() : activity.lastPageSeekMs;
    }
}
