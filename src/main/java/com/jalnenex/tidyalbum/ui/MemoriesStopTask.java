package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperHideInfoLayer for the held activity.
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
    RollTidyMemoriesActivity_.callSuperHideInfoLayer(this.activity);
  }
}
