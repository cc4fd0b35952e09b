/*
 * Click listener that ignores which view was clicked and calls showTitleEdit on the held
 * create-move activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateMoveClickHandlerG implements View.OnClickListener {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveClickHandlerG(AlbumCreateMoveActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.showTitleEdit();
  }
}
