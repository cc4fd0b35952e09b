/*
 * Click listener that ignores which view was clicked and calls setViewTypeCollage on the held
 * create-move activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateMoveClickHandlerM implements View.OnClickListener {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveClickHandlerM(AlbumCreateMoveActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.setViewTypeCollage();
  }
}
