package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperOpenRollUntidy for the held
 * activity.
 */
final class MemoriesReloadTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesReloadTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperOpenRollUntidy(this.activity);
  }
}
