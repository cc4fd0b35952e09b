/*
 * Runnable that, when run, passes its stored view to SplashActivity_.access$2200.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SplashViewAnimRunnable
  implements Runnable
{
  final SplashActivity_ activity;
  final View view;
  
  SplashViewAnimRunnable(SplashActivity_ activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    SplashActivity_.access$2200(this.activity, this.view);
  }
}
