/*
 * Links page gestures to the setup menu's look. It always claims the gesture, and while the scroll
 * offset is strictly between 0 and thumbnailPx it fades the blur background and rotates the close
 * icon.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.view.ViewHelper;

final class MemoriesScrollListener
  implements PageEventListener
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesScrollListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final boolean shouldIntercept(int paramInt)
  {
    return true;
  }
  
  public final void onPageScrolled(int paramInt1, int paramInt2)
  {
    if ((paramInt1 < this.activity.thumbnailPx) && (paramInt1 > 0))
    {
      // Example with thumbnailPx 200 and offset 100: f=0.5, so alpha is 0.75 and rotation is
      // (int)(1 - 180) = -179 degrees.
      float f = (float)paramInt1 / this.activity.thumbnailPx;
      ViewHelper.setAlpha(this.activity.blurBackground, 1.0F - f / 2.0F);
      ViewHelper.setRotation((ImageView)this.activity.findViewById(R.id.setupClose), (int)(1.0F - f * 360.0F));
    }
  }
}
