/*
 * Click listener that calls the activity's proceedToAlbumsAnimated on any click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SplashClickListener
  implements View.OnClickListener
{
  final SplashActivity_ activity;
  
  SplashClickListener(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.proceedToAlbumsAnimated();
  }
}
