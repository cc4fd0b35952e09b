/*
 * Click listener that ignores which view was clicked and calls closeWithAnimation on the held
 * create-move activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateMoveClickHandlerJ implements View.OnClickListener {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveClickHandlerJ(AlbumCreateMoveActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.closeWithAnimation();
  }
}
