/*
 * Click listener that ignores which view was clicked and calls showTitleEdit on the held create
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerG implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerG(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.showTitleEdit();
  }
}
