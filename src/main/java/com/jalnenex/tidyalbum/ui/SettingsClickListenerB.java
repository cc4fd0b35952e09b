/*
 * Click handler that forwards each tap to the settings activity's openPurchaseHistory and holds
 * nothing but that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SettingsClickListenerB
  implements View.OnClickListener
{
  final Menu_SettingsActivity_ activity;
  
  SettingsClickListenerB(Menu_SettingsActivity_ paramMenu_SettingsActivity_) {
    this.activity = paramMenu_SettingsActivity_;
  }
  
  public void onClick(View view) {
    this.activity.openPurchaseHistory();
  }
}
