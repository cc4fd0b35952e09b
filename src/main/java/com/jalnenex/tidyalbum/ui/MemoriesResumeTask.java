package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperHideMenuBlur for the held activity.
 */
final class MemoriesResumeTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesResumeTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperHideMenuBlur(this.activity);
  }
}
