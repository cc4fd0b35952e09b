/*
 * Passes a switch's checked state to the reminders activity's setAlarmState.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.CompoundButton;

final class RemindersSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final Menu_RemindersActivity activity;
  
  RemindersSwitchListener(Menu_RemindersActivity paramMenu_RemindersActivity) {
    this.activity = paramMenu_RemindersActivity;
  }
  
  /**
   * Both branches pass the same value that arrived, so checking the switch sets true and
   * unchecking it sets false.
   */
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    if (paramBoolean) {
      this.activity.setAlarmState(true);
      return;
    } 
    this.activity.setAlarmState(false);
  }
}
