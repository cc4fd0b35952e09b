package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyActivity_.access$2700 for the held activity.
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
    RollTidyActivity_.access$2700(this.activity);
  }
}
