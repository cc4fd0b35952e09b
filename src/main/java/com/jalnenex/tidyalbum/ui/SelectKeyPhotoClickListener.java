/*
 * Click listener that calls the activity's finishWithResult, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SelectKeyPhotoClickListener
  implements View.OnClickListener
{
  final SelectKeyPhotoActivity_ activity;
  
  SelectKeyPhotoClickListener(SelectKeyPhotoActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finishWithResult();
  }
}
