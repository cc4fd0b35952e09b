package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class MemoriesRefreshClickListener
  implements View.OnClickListener
{
  final RollTidyMemoriesActivity_ activity;
  
  MemoriesRefreshClickListener(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_)
  {
    this.activity = paramRollTidyMemoriesActivity_;
  }
  
  public final void onClick(View paramView)
  {
    // Clicks call openSetupMenu on the activity; the clicked view is not used.
    this.activity.openSetupMenu();
  }
}
