/*
 * On every touch, hides the usage and photo settings layouts near the top of the scroll and shows
 * them once the view is scrolled further down.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class SettingsScrollListener
  implements View.OnTouchListener
{
  final Menu_SettingsActivity activity;
  
  SettingsScrollListener(Menu_SettingsActivity paramMenu_SettingsActivity) {
    this.activity = paramMenu_SettingsActivity;
  }
  
  public boolean onTouch(View view, MotionEvent event) {
    // A scroll offset under 15 pixels counts as the top: scrollY 10 hides both layouts, while 20
    // shows them.
    if (view.getScrollY() < 15) {
      this.activity.settingUsageLayout.setVisibility(View.GONE);
      Menu_SettingsActivity.animateVisibility(this.activity, this.activity.settingPhotoLayout, false, View.GONE);
    } else {
      this.activity.settingUsageLayout.setVisibility(View.VISIBLE);
      Menu_SettingsActivity.animateVisibility(this.activity, this.activity.settingPhotoLayout, true, View.VISIBLE);
    }
    // Returning false leaves the touch to the view, so scrolling still works.
    return false;
  }
}
