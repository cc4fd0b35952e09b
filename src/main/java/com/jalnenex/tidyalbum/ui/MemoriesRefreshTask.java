package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperShowMenuBlur for the held activity.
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
    RollTidyMemoriesActivity_.callSuperShowMenuBlur(this.activity);
  }
}
