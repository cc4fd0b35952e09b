/*
 * execute calls SplashActivity_.access$3000; id and serial go to the superclass, and any Throwable
 * goes to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashNavigateTask
  extends a.a.a.b
{
  final SplashActivity_ activity;
  
  SplashNavigateTask(SplashActivity_ activity, String id, String serial)
  {
    super(id, serial);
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
