/*
 * execute passes the stored view to SplashActivity_.access$2600; id and serial go to the
 * superclass, and any Throwable goes to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SplashHideViewTask
  extends a.a.a.b
{
  final SplashActivity_ activity;
  final View view;
  
  SplashHideViewTask(SplashActivity_ activity, String id, String serial, View view)
  {
    super(id, serial);
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public final void execute()
  {
    try
    {
      SplashActivity_.access$2600(this.activity, this.view);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
