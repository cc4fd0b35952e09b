package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class MemoriesIconClickListener
  implements View.OnClickListener
{
  final RollTidyMemoriesActivity activity;
  final IconAndText item;
  
  MemoriesIconClickListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity, IconAndText paramIconAndText)
  {
    this.activity = paramRollTidyMemoriesActivity;
    this.item = paramIconAndText;
  }
  
  public final void onClick(View paramView)
  {
    // A non-null tag must be a MemoryTag; its activityName is recorded as share history before the
    // photo is shared.
    if (this.item.getTag() != null) {
      this.activity.addSendHistory(((MemoryTag)this.item.getTag()).activityName);
    }
    this.activity.sharePhoto(this.item);
  }
}
