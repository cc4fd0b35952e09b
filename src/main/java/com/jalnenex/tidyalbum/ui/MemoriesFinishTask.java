/*
 * Wraps the default photo share in a Runnable, so whichever thread runs it performs the share for
 * the stored activity.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that forwards to RollTidyMemoriesActivity_.callSuperSharePhotoDefault for the held
 * activity.
 */
final class MemoriesFinishTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesFinishTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperSharePhotoDefault(this.activity);
  }
}
