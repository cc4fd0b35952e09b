/*
 * Switches the favorite-album toggle's background between the on and off drawables to match its
 * checked state.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.CompoundButton;

import com.jalnenex.tidyalbum.R;

final class SettingsSwitchListenerA
  implements CompoundButton.OnCheckedChangeListener
{
  final Menu_SettingsActivity activity;
  
  SettingsSwitchListenerA(Menu_SettingsActivity paramMenu_SettingsActivity) {
    this.activity = paramMenu_SettingsActivity;
  }
  
  /**
   * Only the background changes here; the checked value itself is not stored by this listener.
   */
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    if (paramBoolean) {
      this.activity.favoriteAlbumOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_on);
    } else {
    	this.activity.favoriteAlbumOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_off);
    }
  }
}
