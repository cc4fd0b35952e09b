package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to superOpenRollUntidy for the held activity.
 */
final class RollTidyStartTask
  implements Runnable
{
  final RollTidyActivity_ activity;
  
  RollTidyStartTask(RollTidyActivity_ paramRollTidyActivity_)
  {
    this.activity = paramRollTidyActivity_;
  }
  
  public final void run()
  {
    this.activity.superOpenRollUntidy();
  }
}
