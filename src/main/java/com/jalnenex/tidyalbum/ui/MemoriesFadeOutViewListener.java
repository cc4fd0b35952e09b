/*
 * Takes the held view out of the layout once its fade-out animation ends; start and repeat events
 * do nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MemoriesFadeOutViewListener
  extends AnimationEndAdapter
{
  final RollTidyMemoriesActivity activity;
  final View view;
  
  MemoriesFadeOutViewListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity, View paramView)
  {
    this.activity = paramRollTidyMemoriesActivity;
    this.view = paramView;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // GONE rather than INVISIBLE, so after the fade the view no longer takes up space and siblings
    // can use it.
    this.view.setVisibility(View.GONE);
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation) {}
}
