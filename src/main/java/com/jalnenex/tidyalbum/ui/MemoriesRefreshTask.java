package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.access$2600 for the held activity.
 */
final class MemoriesRefreshTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesRefreshTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$2600(this.activity);
  }
}
