/*
 * Click listener that calls the activity's openSortAlbum on any click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SortAlbumClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  SortAlbumClickListener(AlbumActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.openSortAlbum();
  }
}
