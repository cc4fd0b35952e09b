/*
 * On any media error, shows the activity's skip layout and returns true, marking the error as
 * handled so MediaPlayer does not call the completion listener.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

final class TutorialVideoErrorListener
  implements MediaPlayer.OnErrorListener
{
  final TutorialActivity activity;
  
  TutorialVideoErrorListener(TutorialActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    activity.showSkipLayout();
    return true;
  }
}
