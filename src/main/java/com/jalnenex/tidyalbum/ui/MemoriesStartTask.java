package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.access$3200 for the held activity.
 */
final class MemoriesStartTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesStartTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$3200(this.activity);
  }
}
