/*
 * Click listener that ignores which view was clicked and calls setViewType4 on the held
 * create-move activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateMoveClickHandlerK implements View.OnClickListener {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveClickHandlerK(AlbumCreateMoveActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.setViewType4();
  }
}
