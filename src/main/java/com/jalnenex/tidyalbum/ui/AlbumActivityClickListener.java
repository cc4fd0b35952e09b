/*
 * Click listener that sends any click on its view to the activity's selectCollage method.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityClickListener implements View.OnClickListener {
  final AlbumActivity_ activity;

  AlbumActivityClickListener(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.selectCollage();
  }
}
