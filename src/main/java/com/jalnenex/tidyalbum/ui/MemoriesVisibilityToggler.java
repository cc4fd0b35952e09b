package com.jalnenex.tidyalbum.ui;

/**
 * Panel visibility events slide bottomLayer in or out rather than switching it directly.
 */
final class MemoriesVisibilityToggler
  implements ViewVisibilityToggle
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesVisibilityToggler(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void show()
  {
    this.activity.slideInView(this.activity.bottomLayer);
  }
  
  public final void hide()
  {
    this.activity.slideOutView(this.activity.bottomLayer);
  }
}
