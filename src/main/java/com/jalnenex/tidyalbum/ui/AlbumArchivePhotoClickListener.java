/*
 * Forwards every click on its view to confirmArchive on the AlbumActivity_ it was built with,
 * whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumArchivePhotoClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  AlbumArchivePhotoClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.confirmArchive();
  }
}
