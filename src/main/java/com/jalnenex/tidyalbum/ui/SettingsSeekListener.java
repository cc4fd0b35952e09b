/*
 * Page-event listener that shows the usage and photo settings layouts for a positive value and
 * hides them for zero or below.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.PageEventListener;

final class SettingsSeekListener
  implements PageEventListener
{
  final Menu_SettingsActivity activity;
  
  SettingsSeekListener(Menu_SettingsActivity paramMenu_SettingsActivity) {
    this.activity = paramMenu_SettingsActivity;
  }
  
  @Override
  public void onPageScrolled(int paramInt1, int paramInt2) {}
  
  @Override
  public boolean shouldIntercept(int paramInt) {
    // A value of 0 hides both layouts, and 3 shows both.
    if (paramInt <= 0) {
      this.activity.settingUsageLayout.setVisibility(View.GONE);
      this.activity.settingPhotoLayout.setVisibility(View.GONE);
    } else {
      this.activity.settingUsageLayout.setVisibility(View.VISIBLE);
      this.activity.settingPhotoLayout.setVisibility(View.VISIBLE);
    }
    // Returns true for every value, after the visibility has been updated.
    return true;
  }
}
