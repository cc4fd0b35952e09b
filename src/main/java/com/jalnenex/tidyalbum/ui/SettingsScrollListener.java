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
  
  /**
   * Below a scroll offset of 15 both layouts are hidden, and from 15 up they are shown. Returns
   * false so the touch still reaches the view.
   */
  public boolean onTouch(View view, MotionEvent event) {
    if (view.getScrollY() < 15) {
      this.activity.usageLayout.setVisibility(View.GONE);
      Menu_SettingsActivity.animateLayout(this.activity, this.activity.photoLayout, false, View.GONE);
    } else {
      this.activity.usageLayout.setVisibility(View.VISIBLE);
      Menu_SettingsActivity.animateLayout(this.activity, this.activity.photoLayout, true, View.VISIBLE);
    }
    return false;
  }
}
