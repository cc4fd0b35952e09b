/*
 * Applies the cross-fade and slow zoom to the slideshow on every frame, using the photo indices
 * set by the animator's lifecycle listener.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class MemoriesAnimatorUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final MemoriesAnimator animator;
  final RollTidyMemoriesActivity activity;
  
  MemoriesAnimatorUpdateListener(MemoriesAnimator paramMemoriesAnimator, RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.animator = paramMemoriesAnimator;
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void onAnimationUpdate(ValueAnimator paramAnimator)
  {
    ImageView localImageView1 = (ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.currentPhotoIndex);
    ImageView localImageView2 = (ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.lastPhotoIndex);
    if (localImageView1 != null)
    {
      float f = ((Float)paramAnimator.getAnimatedValue()).floatValue();
      // The fade takes the first 1000 units of each 5000-unit cycle. For example, f=250 gives the
      // previous image alpha 0.75 and the current one 0.25.
      if (f < 1000.0F)
      {
        if (localImageView2 != null)
        {
          ViewHelper.setAlpha(localImageView2, 1.0F * (1000.0F - f) / 1000.0F);
        }
        ViewHelper.setAlpha(localImageView1, f / 1000.0F);
      }
      // The zoom grows linearly over the whole cycle from 1.0 to 1.15; f=2500 gives 1.075.
      float scale = f * 0.15F / 5000.0F + 1.0F;
      ViewHelper.setScaleX(localImageView1, scale);
      ViewHelper.setScaleY(localImageView1, scale);
    }
  }
}
