/*
 * Click listener that ignores which view was clicked and calls setViewType3 on the held create
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerL implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerL(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.setViewType3();
  }
}
