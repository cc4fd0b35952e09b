package com.jalnenex.tidyalbum.ui;

final class SearchRunnable
  implements Runnable
{
  final Menu_SearchActivity_ activity;
  
  SearchRunnable(Menu_SearchActivity_ paramMenu_SearchActivity_) {
    this.activity = paramMenu_SearchActivity_;
  }
  
  /**
   * Calls the base openAlbums for the held activity and carries no other state.
   */
  public void run() {
    Menu_SearchActivity_.callSuperOpenAlbums(this.activity);
  }
}
