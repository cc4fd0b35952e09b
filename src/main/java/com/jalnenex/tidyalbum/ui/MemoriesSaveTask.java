/*
 * Runs the activity's setting-summary update as a BackgroundExecutor task. Any Throwable goes to
 * the default uncaught-exception handler rather than escaping the executor thread.
 */
package com.jalnenex.tidyalbum.ui;

final class MemoriesSaveTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesSaveTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, String paramString1, String paramString2)
  {
    // id, zero delay, serial.
    super(paramString1, 0, paramString2);
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void execute()
  {
    try
    {
      RollTidyMemoriesActivity_.callSuperUpdateSettingSummary(this.activity);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
