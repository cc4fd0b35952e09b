/*
 * Uses menuLeftBlank as a spacer of variable width: show makes it visible at the given pixel
 * width, and hide removes it from the layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

final class MemoriesWidthController
  implements PanelController
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesWidthController(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void show(int paramInt)
  {
    this.activity.menuLeftBlank.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams localLayoutParams = this.activity.menuLeftBlank.getLayoutParams();
    // The params are set back on the view so the new width takes effect on the next layout pass.
    localLayoutParams.width = paramInt;
    this.activity.menuLeftBlank.setLayoutParams(localLayoutParams);
  }
  
  public final void hide()
  {
    this.activity.menuLeftBlank.setVisibility(View.GONE);
  }
}
