package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperOnNoMemories for the held activity.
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
    RollTidyMemoriesActivity_.callSuperOnNoMemories(this.activity);
  }
}
