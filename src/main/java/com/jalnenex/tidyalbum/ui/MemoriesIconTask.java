package com.jalnenex.tidyalbum.ui;

/**
 * Runnable carrying one IconAndText item to RollTidyMemoriesActivity_.access$2300 when run.
 */
final class MemoriesIconTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  final IconAndText item;
  
  MemoriesIconTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, IconAndText paramIconAndText)
  {
    this.activity = paramRollTidyMemoriesActivity_;
    this.item = paramIconAndText;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.access$2300(this.activity, this.item);
  }
}
