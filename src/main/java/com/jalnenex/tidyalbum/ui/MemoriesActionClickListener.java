package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class MemoriesActionClickListener
  implements View.OnClickListener
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesActionClickListener(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void onClick(View paramView)
  {
    // Every click goes to openHelp; the clicked view is not passed on.
    this.activity.openHelp();
  }
}
