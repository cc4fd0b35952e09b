/*
 * Click listener that calls the activity's proceedToAlbums on any click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SplashStartClickListener
  implements View.OnClickListener
{
  final SplashActivity_ activity;
  
  SplashStartClickListener(SplashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.proceedToAlbums();
  }
}
