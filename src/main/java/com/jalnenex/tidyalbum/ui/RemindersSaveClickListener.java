/*
 * Click handler that forwards each tap to the reminders activity's saveAndClose and keeps no state
 * beyond that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RemindersSaveClickListener
  implements View.OnClickListener
{
  final Menu_RemindersActivity_ activity;
  
  RemindersSaveClickListener(Menu_RemindersActivity_ paramMenu_RemindersActivity_) {
    this.activity = paramMenu_RemindersActivity_;
  }
  
  public void onClick(View view) {
    this.activity.saveAndClose();
  }
}
