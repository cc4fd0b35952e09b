package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperShowInfoLayer for the held activity.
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
    RollTidyMemoriesActivity_.callSuperShowInfoLayer(this.activity);
  }
}
