/*
 * Click listener that ignores which view was clicked and calls createAlbum on the held create
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerN implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerN(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.createAlbum();
  }
}
