/*
 * Runnable that calls SplashActivity_.access$2800 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashInitRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  
  SplashInitRunnable(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$2800(this.activity);
  }
}
