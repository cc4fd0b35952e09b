/*
 * When playback completes, raises activity.lastPageSeekMs to the video's duration if the duration
 * is larger, so here it only keeps the larger of the two values.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

final class TutorialVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final TutorialActivity activity;
	final VideoView videoView;

	TutorialVideoCompletionListener(TutorialActivity activity, VideoView videoView) {
		this.activity = activity;
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		activity.lastPageSeekMs = videoView.getDuration() > activity.lastPageSeekMs ? videoView.getDuration() : activity.lastPageSeekMs;

	}
}
