package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RemindersUntidyClickListener
  implements View.OnClickListener
{
  final Menu_RemindersActivity_ activity;
  
  RemindersUntidyClickListener(Menu_RemindersActivity_ paramMenu_RemindersActivity_) {
    this.activity = paramMenu_RemindersActivity_;
  }
  
  /**
   * Delegates the click to the activity's untidyPhotoIcon and keeps no state of its own.
   */
  public void onClick(View view) {
    this.activity.untidyPhotoIcon();
  }
}
