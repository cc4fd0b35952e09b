/*
 * Click handler that forwards each tap to the settings activity's openUsagePhoto and keeps no
 * state beyond that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SettingsClickListenerE
  implements View.OnClickListener
{
  final Menu_SettingsActivity_ activity;
  
  SettingsClickListenerE(Menu_SettingsActivity_ paramMenu_SettingsActivity_) {
    this.activity = paramMenu_SettingsActivity_;
  }

  public void onClick(View view) {
    this.activity.openUsagePhoto();
  }
}
