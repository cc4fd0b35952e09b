/*
 * Runnable that calls SplashActivity_.access$2700 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SplashFinishRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  
  SplashFinishRunnable(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$2700(this.activity);
  }
}
