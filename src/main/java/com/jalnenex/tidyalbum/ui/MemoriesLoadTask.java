/*
 * Loads the photos for one pager position as an AndroidAnnotations background task. The position
 * is fixed at construction, and any Throwable goes to the default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class MemoriesLoadTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RollTidyMemoriesActivity_ activity;
  final int position;
  
  MemoriesLoadTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, String paramString1, String paramString2, int paramInt)
  {
    // id, zero delay, serial.
    super(paramString1, 0, paramString2);
    this.activity = paramRollTidyMemoriesActivity_;
    this.position = paramInt;
  }
  
  public final void execute()
  {
    try
    {
      RollTidyMemoriesActivity_.callSuperLoadPhotos(this.activity, this.position);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
