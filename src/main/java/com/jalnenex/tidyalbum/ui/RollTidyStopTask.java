package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to superOnNoAlbums for the held activity.
 */
final class RollTidyStopTask
  implements Runnable
{
  final RollTidyActivity_ activity;
  
  RollTidyStopTask(RollTidyActivity_ paramRollTidyActivity_)
  {
    this.activity = paramRollTidyActivity_;
  }
  
  public final void run()
  {
    this.activity.superOnNoAlbums();
  }
}
