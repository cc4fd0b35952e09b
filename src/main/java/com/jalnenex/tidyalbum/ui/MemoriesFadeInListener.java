/*
 * Makes the held view visible once the animation this listener is attached to ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MemoriesFadeInListener
  extends AnimationEndAdapter
{
  final RollTidyMemoriesActivity activity;
  final View view;
  
  MemoriesFadeInListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity, View paramView)
  {
    this.activity = paramRollTidyMemoriesActivity;
    this.view = paramView;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // The view becomes visible only after the animation ends, so it does not show while the
    // animation is still running.
    this.view.setVisibility(View.VISIBLE);
  }
}
