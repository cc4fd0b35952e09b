/*
 * execute calls SplashActivity_.access$2900, and any Throwable goes to the default uncaught
 * exception handler instead of escaping.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashWaitTask
  extends a.a.a.b
{
  final SplashActivity_ activity;
  
  SplashWaitTask(SplashActivity_ activity, String id, String serial)
  {
    super(id, serial);
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    try
    {
      SplashActivity_.access$2900(this.activity);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
