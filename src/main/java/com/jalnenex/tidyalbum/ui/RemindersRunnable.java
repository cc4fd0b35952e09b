package com.jalnenex.tidyalbum.ui;

final class RemindersRunnable
  implements Runnable
{
  final Menu_RemindersActivity_ activity;
  
  RemindersRunnable(Menu_RemindersActivity_ paramMenu_RemindersActivity_) {
    this.activity = paramMenu_RemindersActivity_;
  }
  
  /**
   * Calls the base openAlbums for the held activity and carries no other state.
   */
  public void run() {
    Menu_RemindersActivity_.callSuperOpenAlbums(this.activity);
  }
}
