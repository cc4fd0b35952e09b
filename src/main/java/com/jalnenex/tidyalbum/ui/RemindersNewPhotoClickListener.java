package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RemindersNewPhotoClickListener
  implements View.OnClickListener
{
  final Menu_RemindersActivity_ activity;
  
  RemindersNewPhotoClickListener(Menu_RemindersActivity_ paramMenu_RemindersActivity_) {
    this.activity = paramMenu_RemindersActivity_;
  }
  
  /**
   * Delegates the click to the activity's newPhotoIcon and keeps no state of its own.
   */
  public void onClick(View view) {
    this.activity.newPhotoIcon();
  }
}
