/*
 * Runnable that calls SplashActivity_.access$2300 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashPrepareRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  
  SplashPrepareRunnable(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$2300(this.activity);
  }
}
