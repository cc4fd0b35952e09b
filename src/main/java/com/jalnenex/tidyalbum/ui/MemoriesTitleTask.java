package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Binds a view and its title strings now; both go to callSuperSetTexts together when run.
 */
final class MemoriesTitleTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  final String[] titles;
  final View view;
  
  MemoriesTitleTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, View paramView, String[] paramArrayOfString)
  {
    this.activity = paramRollTidyMemoriesActivity_;
    this.view = paramView;
    this.titles = paramArrayOfString;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperSetTexts(this.activity, this.view, this.titles);
  }
}
