package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperRestartSlides for the held activity.
 */
final class MemoriesPrepareTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesPrepareTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperRestartSlides(this.activity);
  }
}
