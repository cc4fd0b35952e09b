package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.access$3300 for the held activity.
 */
final class MemoriesStopTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesStopTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$3300(this.activity);
  }
}
