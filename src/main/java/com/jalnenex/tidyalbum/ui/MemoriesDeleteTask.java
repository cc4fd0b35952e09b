/*
 * Queues a refresh after deletion as an AndroidAnnotations background task, identified by the id
 * and serial given at construction.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Runs callSuperRefreshAfterDelete for the activity; any Throwable is reported to the default
 * uncaught-exception handler.
 */
final class MemoriesDeleteTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesDeleteTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, String paramString1, String paramString2)
  {
    // Zero delay means the task may run as soon as the executor takes it; a shared serial keeps it
    // in order with related tasks.
    super(paramString1, 0, paramString2);
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void execute()
  {
    try
    {
      RollTidyMemoriesActivity_.callSuperRefreshAfterDelete(this.activity);
      return;
    }
    catch (Throwable localThrowable)
    {
      // Failures are passed to the default handler instead of ending silently inside the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
