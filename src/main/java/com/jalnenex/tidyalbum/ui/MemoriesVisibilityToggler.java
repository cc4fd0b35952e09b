package com.jalnenex.tidyalbum.ui;

/**
 * Panel visibility events fade toggleView in or out rather than switching it directly.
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
    this.activity.fadeInView(this.activity.toggleView);
  }
  
  public final void hide()
  {
    this.activity.fadeOutView(this.activity.toggleView);
  }
}
