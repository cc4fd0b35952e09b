package com.jalnenex.tidyalbum.ui;

/**
 * Captures the position at construction, so every run passes that same value to access$2000.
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
    RollTidyMemoriesActivity_.access$2000(this.activity, this.position);
  }
}
