/*
 * Keeps the slideshow's photo indices, which live on the activity, in step with the animator's
 * lifecycle. On start it resets to the first photo and shows its bitmap and texts, or cancels the
 * animator if no bitmaps are loaded. On each repeat it advances currentPhotoIndex, wrapping to 0,
 * and stores the previous index in lastPhotoIndex for the update listener's cross-fade, then loads
 * the next bitmap and title. On end it resets the zoom on both images. The restarting flag
 * separates the first repeat after a start from later ones.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

final class MemoriesAnimatorListener
  extends AnimatorListenerAdapter
{
  final MemoriesAnimator animator;
  final RollTidyMemoriesActivity activity;
  
  MemoriesAnimatorListener(MemoriesAnimator paramMemoriesAnimator, RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.animator = paramMemoriesAnimator;
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void onAnimationStart(Animator paramAnimator)
  {
    // A new run begins, so the next repeat counts as the first one and keeps k as computed even if
    // it wraps to 0.
    this.animator.restarting = true;
    this.animator.activity.currentPhotoIndex = 0;
    // -1 means no previous image: getChildAt(-1) finds no child, so only the current image fades
    // in.
    this.animator.activity.lastPhotoIndex = -1;
    // If no bitmaps are loaded there is nothing to show, and the animator is cancelled below
    // instead.
    if ((this.animator.activity.bitmaps != null) && (!this.animator.activity.bitmaps.isEmpty()))
    {
      Bitmap localBitmap = (Bitmap)this.animator.activity.bitmaps.get(this.animator.activity.currentPhotoIndex);
      ((ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.currentPhotoIndex)).setImageBitmap(localBitmap);
      ViewHelper.setAlpha(this.animator.activity.imageContainer, 1.0F);
      // Texts go to the page the pager shows now; pageViews holds only pages the adapter has
      // instantiated, so the lookup may be null.
      int i = this.animator.activity.viewPager.getCurrentItem();
      View localView = (View)this.animator.activity.pageViews.get(i);
      if (localView != null)
      {
        // Element [0] is the title and [1] the description of the first photo.
        String[] arrayOfString = (String[])this.animator.activity.memoryTexts.get(0);
        String str = "TITLE(" + i + ",0):" + arrayOfString[0] + " " + arrayOfString[1];
        TextView localTextView1 = (TextView)localView.findViewById(R.id.tidyMemoriesTitle);
        TextView localTextView2 = (TextView)localView.findViewById(R.id.tidyMemoriesDesc);
        localTextView1.setText(arrayOfString[0]);
        localTextView2.setText(arrayOfString[1]);
        return;
      }
      String str = "########## START. PAGEVIEW IS NULL:" + i;
      return;
    }
    // Stops the endless repeat when there is no bitmap to display.
    this.animator.cancel();
  }
  
  /**
   * Runs once per 5000 ms cycle and moves the current page's slideshow on by one photo.
   */
  public final void onAnimationRepeat(Animator paramAnimator)
  {
    int j = this.animator.activity.viewPager.getCurrentItem();
    // No memory types, or a pager item past their end: indices stay as they are.
    if ((this.animator.activity.memoryTypes.length == 0) || (j >= this.animator.activity.memoryTypes.length))
    {
      String str = "ANIMATION REPEAT SKIP. TYPE SIZE:" + this.animator.activity.memoryTypes.length + " position:" + j;
      return;
    }
    int i = this.animator.activity.currentPhotoIndex + 1;
    // The page's photo list sets the wrap length; a null or empty list leaves the indices and
    // restarting unchanged.
    List localList = this.animator.activity.getPhotos(j);
    if ((localList != null) && (!localList.isEmpty()))
    {
      int m = localList.size();
      if (i >= m) {
        i = 0;
      }
      // k is the photo to fade out. Example with 3 photos: current 0 gives i=1, k=0; current 2
      // gives i=3, wrapped to 0, so k=-1. With a single photo, i and k are both 0, so the same
      // image fades out and back in.
      int k = m == 1 ? 0 : i - 1;
      // on a wrap-around after the first cycle the previous image is the last one
      if ((!this.animator.restarting) && (i == 0)) {
        // With 3 photos, the wrap from 2 to 0 sets k to 2.
        k = m - 1;
      }
      // Indices are stored before the bitmap check, so the update listener uses them even when
      // this repeat loads nothing.
      this.animator.activity.currentPhotoIndex = i;
      this.animator.activity.lastPhotoIndex = k;
      if ((this.animator.activity.bitmaps.isEmpty()) || (this.animator.activity.memoryTexts.isEmpty()))
      {
        String str = "ANIMATION REPEAT SKIP. BITMAPS SIZE:" + this.animator.activity.bitmaps.size() + " TITLES:" + this.animator.activity.memoryTexts.size();
        return;
      }
      // The new image starts invisible and unscaled, so the update listener can fade it in from
      // alpha 0 and zoom it from scale 1.
      ImageView localImageView = (ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.currentPhotoIndex);
      ViewHelper.setAlpha(localImageView, 0.0F);
      ViewHelper.setScaleX(localImageView, 1.0F);
      ViewHelper.setScaleY(localImageView, 1.0F);
      // bitmaps and memoryTexts are indexed with the page item index, so each must be at least as long
      // as that list.
      localImageView.setImageBitmap((Bitmap)this.animator.activity.bitmaps.get(i));
      View localView = (View)this.animator.activity.pageViews.get(j);
      if (localView != null)
      {
        String[] arrayOfString = (String[])this.animator.activity.memoryTexts.get(i);
        String str = "TITLE(" + j + "," + i + "):" + arrayOfString[0] + " " + arrayOfString[1];
        TextView localTextView1 = (TextView)localView.findViewById(R.id.tidyMemoriesTitle);
        TextView localTextView2 = (TextView)localView.findViewById(R.id.tidyMemoriesDesc);
        localTextView1.setText(arrayOfString[0]);
        localTextView2.setText(arrayOfString[1]);
      }
      else
      {
        String str = "##########REPEAT. PAGEVIEW IS NULL:" + j;
      }
      // Cleared only after a repeat that fully completes; from then on a wrap to 0 fades out the
      // last photo.
      this.animator.restarting = false;
    }
  }
  
  /**
   * Undoes the update listener's zoom on the current and previous images; the null checks cover an
   * index with no child, such as -1.
   */
  public final void onAnimationEnd(Animator paramAnimator)
  {
    ImageView localImageView1 = (ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.lastPhotoIndex);
    ImageView localImageView2 = (ImageView)this.animator.activity.imageContainer.getChildAt(this.animator.activity.currentPhotoIndex);
    if (localImageView1 != null)
    {
      ViewHelper.setScaleX(localImageView1, 1.0F);
      ViewHelper.setScaleY(localImageView1, 1.0F);
    }
    if (localImageView2 != null)
    {
      ViewHelper.setScaleX(localImageView2, 1.0F);
      ViewHelper.setScaleY(localImageView2, 1.0F);
    }
  }
}
