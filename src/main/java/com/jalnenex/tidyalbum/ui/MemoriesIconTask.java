/*
 * Fixes the share target when the task is built, so the later run shares that same IconAndText
 * item; the field keeps the reference that was passed in.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runnable carrying one IconAndText item to RollTidyMemoriesActivity_.callSuperSharePhoto when run.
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
    RollTidyMemoriesActivity_.callSuperSharePhoto(this.activity, this.item);
  }
}
