/*
 * Drives the memories slideshow with a linear animation from 0 to 5000 over five seconds that
 * repeats forever. Its update listener fades and zooms the images on every frame, and its
 * lifecycle listener moves on to the next photo on each repeat.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

final class MemoriesAnimator
  extends ValueAnimator
{
  final RollTidyMemoriesActivity activity;
  boolean restarting = true;
  
  MemoriesAnimator(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
    setFloatValues(new float[] { 0.0F, 5000.0F });
    setRepeatCount(INFINITE);
    setDuration(5000L);
    setInterpolator(new LinearInterpolator());
    addUpdateListener(new MemoriesAnimatorUpdateListener(this, paramRollTidyMemoriesActivity));
    addListener(new MemoriesAnimatorListener(this, paramRollTidyMemoriesActivity));
  }
}
