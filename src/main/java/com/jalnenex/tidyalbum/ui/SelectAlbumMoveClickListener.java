/*
 * Click listener that calls the activity's finishWithSlideDown, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SelectAlbumMoveClickListener
  implements View.OnClickListener
{
  final SelectAlbumToMoveActivity_ activity;
  
  SelectAlbumMoveClickListener(SelectAlbumToMoveActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finishWithSlideDown();
  }
}
