package com.jalnenex.tidyalbum.ui;

final class SplashNavigateTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final SplashActivity_ activity;
  
  SplashNavigateTask(SplashActivity_ activity, String id, String serial)
  {
    super(id, 0, serial);
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    try
    {
      SplashActivity_.access$3000(this.activity);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
