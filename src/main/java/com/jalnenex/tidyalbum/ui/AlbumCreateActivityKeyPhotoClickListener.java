/*
 * Forwards every click, whichever view was clicked, to selectKeyPhoto on the AlbumCreateActivity_
 * given at construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumCreateActivityKeyPhotoClickListener implements View.OnClickListener {
   final AlbumCreateActivity_ activity;

   AlbumCreateActivityKeyPhotoClickListener(AlbumCreateActivity_ activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      this.activity.selectKeyPhoto();
   }
}
