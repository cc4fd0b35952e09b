package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

final class MemoriesWidthController
  implements PanelWidthListener
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesWidthController(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void show(int paramInt)
  {
    this.activity.panel.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams localLayoutParams = this.activity.panel.getLayoutParams();
    // The width is written into the existing params and set back, because setting them again
    // requests a new layout.
    localLayoutParams.width = paramInt;
    this.activity.panel.setLayoutParams(localLayoutParams);
  }
  
  public final void hide()
  {
    this.activity.panel.setVisibility(View.GONE);
  }
}
