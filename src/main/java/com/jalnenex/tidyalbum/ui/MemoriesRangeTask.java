package com.jalnenex.tidyalbum.ui;

/**
 * start and end are captured at construction and passed in that order to callSuperUpdatePageTexts;
 * failures go to the default handler.
 */
final class MemoriesRangeTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RollTidyMemoriesActivity_ activity;
  final int end;
  final int start;
  
  MemoriesRangeTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    super(paramString1, 0, paramString2);
    this.activity = paramRollTidyMemoriesActivity_;
    this.start = paramInt1;
    this.end = paramInt2;
  }
  
  public final void execute()
  {
    try
    {
      RollTidyMemoriesActivity_.callSuperUpdatePageTexts(this.activity, this.start, this.end);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
