/*
 * Click listener that ignores which view was clicked and calls setViewTypeCollage on the held
 * create activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerM implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerM(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.setViewTypeCollage();
  }
}
