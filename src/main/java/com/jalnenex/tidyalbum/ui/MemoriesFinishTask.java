package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.access$2900 for the held activity.
 */
final class MemoriesFinishTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesFinishTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$2900(this.activity);
  }
}
