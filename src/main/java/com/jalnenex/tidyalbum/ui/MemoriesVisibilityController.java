/*
 * Maps a generic show or hide request onto the activity's menu blur, showing the blur on show and
 * hiding it on hide.
 */
package com.jalnenex.tidyalbum.ui;

final class MemoriesVisibilityController
  implements ViewVisibilityToggle
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesVisibilityController(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void show()
  {
    this.activity.showMenuBlur();
  }
  
  public final void hide()
  {
    this.activity.hideMenuBlur();
  }
}
