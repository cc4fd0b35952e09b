/*
 * Finishes hiding the blur background after its fade-out animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MemoriesFadeOutListener
  extends AnimationEndAdapter
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesFadeOutListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  @SuppressWarnings("deprecation")
public final void onAnimationEnd(Animation paramAnimation)
  {
    // 4 is View.INVISIBLE, so the view keeps its layout space; clearing the drawable removes the
    // blur image from it.
    this.activity.blurBackground.setVisibility(4);
    this.activity.blurBackground.setBackgroundDrawable(null);
  }
}
