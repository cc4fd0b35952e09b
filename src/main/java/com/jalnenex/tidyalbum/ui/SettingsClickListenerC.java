/*
 * Click handler that forwards each tap to the settings activity's openUsageData and keeps no state
 * beyond that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SettingsClickListenerC
  implements View.OnClickListener
{
  final Menu_SettingsActivity_ activity;
  
  SettingsClickListenerC(Menu_SettingsActivity_ paramMenu_SettingsActivity_) {
    this.activity = paramMenu_SettingsActivity_;
  }
  
  public void onClick(View view) {
    this.activity.openUsageData();
  }
}
