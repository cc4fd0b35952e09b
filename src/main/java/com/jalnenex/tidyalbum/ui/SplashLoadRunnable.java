/*
 * Runnable that calls SplashActivity_.access$1900 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashLoadRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  
  SplashLoadRunnable(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$1900(this.activity);
  }
}
