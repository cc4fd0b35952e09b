package com.jalnenex.tidyalbum.ui;

/**
 * Close callback that hands off to the activity's hideMenuBlur.
 */
final class MemoriesCloseListener
  implements CloseCallback
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesCloseListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void onClose()
  {
    this.activity.hideMenuBlur();
  }
}
