package com.jalnenex.tidyalbum.ui;

/**
 * Captures the position at construction, so every run passes that same value to
 * callSuperStartSlideTimer.
 */
final class MemoriesPositionTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  final int position;
  
  MemoriesPositionTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, int paramInt)
  {
    this.activity = paramRollTidyMemoriesActivity_;
    this.position = paramInt;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperStartSlideTimer(this.activity, this.position);
  }
}
