/*
 * A Runnable that sets a CustomVideoView's media player source from the view's context and URI. It
 * then calls the blocking prepare on whichever thread runs it.
 */
package com.jalnenex.common.ui.views;

final class VideoPreparer
  implements Runnable
{
  final CustomVideoView videoView;

  VideoPreparer(CustomVideoView customVideoView)
  {
    videoView = customVideoView;
  }

  @Override
  public final void run()
  {
    try
    {
      videoView.mediaPlayer.setDataSource(videoView.mContext, videoView.mUri);
      videoView.mediaPlayer.prepare();
      return;
    }
    catch (Exception localException)
    {
      localException.getMessage();
    }
  }
}
