/*
 * Click listener that ignores which view was clicked and calls openSelectKeyPhoto on the held
 * create activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerI implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerI(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.openSelectKeyPhoto();
  }
}
