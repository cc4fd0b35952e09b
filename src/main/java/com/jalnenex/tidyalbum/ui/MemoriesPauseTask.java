package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.access$3100 for the held activity.
 */
final class MemoriesPauseTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesPauseTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$3100(this.activity);
  }
}
