/*
 * Click listener that ignores which view was clicked and calls closeWithAnimation on the held
 * create activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateClickHandlerJ implements View.OnClickListener {
  final AlbumCreateActivity_ activity;

  AlbumCreateClickHandlerJ(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.closeWithAnimation();
  }
}
