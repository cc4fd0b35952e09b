/*
 * Forwards every click to confirmRemove on the AlbumActivity_ given at construction, whichever
 * view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UntidyPhotoClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  UntidyPhotoClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.confirmRemove();
  }
}
