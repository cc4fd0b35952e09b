/*
 * Runnable that calls SplashActivity_.access$2500 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashNavigateRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  
  SplashNavigateRunnable(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$2500(this.activity);
  }
}
