/*
 * A RelativeLayout that holds a card and shows an archive icon or an album icon as the card is
 * swiped sideways. init reads pixel sizes from dimension resources and the two themed icon
 * resource ids from ThemeManager's roll styles. onSwipeProgress takes the card's horizontal
 * offset: negative offsets show the archive icon, and zero or positive ones show the album icon.
 * Up to maxSwipeRange the icon fades in, turns from 120 degrees toward 0 and follows the card.
 * Past that it swaps to a fixed drawable and stays put before following again. setIconTop and
 * hideIcons set position and visibility, and the icon views are assigned by a subclass.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

public class RollUntidyCardContainer extends RelativeLayout
{
  public RollUntidyCardContainer(Context context, AttributeSet attrs) { super(context, attrs);
    init();
  }
  
  public RollUntidyCardContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
  

  private int swipeDistance;
  private int cardPadding;
  private int swipeNoMoveDistance;
  /**
   * Static, so every instance shares it and each init overwrites it with the same resource-derived
   * value.
   */
  static int maxSwipeRange;
  static int iconSize;
  int archiveIconRes;
  int albumIconRes;
  ImageView albumIcon;
  ImageView archiveIcon;
  boolean visible;
  /**
   * 1 means the themed icon is rotated with a matrix, 2 means the second drawable is shown fitted.
   * Checking it avoids reloading the image on every swipe step.
   */
  private int iconState = 1;
  
  private void init() {
    cardPadding = getDimenPixelSize(R.dimen.roll_card_paddinglr);
    iconSize = getDimenPixelSize(R.dimen.roll_cardswipeicon);
    swipeDistance = getDimenPixelSize(R.dimen.roll_cardswipe_distance);
    // For example, iconSize 40 and swipeDistance 20 give 80: full fade-in and rotation are reached
    // at an offset of 80 pixels.
    maxSwipeRange = (iconSize + swipeDistance * 2);
    swipeNoMoveDistance = (iconSize + getDimenPixelSize(R.dimen.roll_cardswipe_nonmove));
    

    // The map must hold Integer values for both keys below; a missing key throws
    // NullPointerException and another type throws ClassCastException.
    HashMap<String, Object> styles = (HashMap) ThemeManager.getInstance().getRollStyles();
    archiveIconRes = ((Integer)styles.get("rl_cardicon_archive")).intValue();
    albumIconRes = ((Integer)styles.get("rl_cardicon_album")).intValue();
  }
  
  
  private int getDimenPixelSize(int dimenId)
  {
    return getContext().getResources()
      .getDimensionPixelSize(dimenId);
  }
  
  final void setIconTop(int top) {
    ViewHelper.setY(archiveIcon, top);
    ViewHelper.setY(albumIcon, top);
    visible = true;
  }
  
  final void hideIcons() {
    // 8 is View.GONE and 0, used below, is View.VISIBLE.
    albumIcon.setVisibility(8);
    archiveIcon.setVisibility(8);
    visible = false;
  }
  
  // Negative offsets reveal the archive icon, positive ones the album icon.
  final void onSwipeProgress(float transX) {
    if (transX < 0.0F) {
      if (albumIcon.getVisibility() == 0) {
        albumIcon.setVisibility(8);
      }
      if (archiveIcon.getVisibility() == 8) {
        archiveIcon.setVisibility(0);
      }
      ImageView icon = archiveIcon;
      
      if (transX > -maxSwipeRange) {
        if (iconState != 1) {
          iconState = 1;
          icon.setImageResource(archiveIconRes);
        }
        

        // The alpha is the share of the range covered; with maxSwipeRange 80, an offset of -40
        // gives 0.5.
        ViewHelper.setAlpha(icon, transX / -maxSwipeRange);
        
        icon.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        // The rotation goes from 120 degrees at offset 0 to 0 at the full range, turning about the
        // icon's centre; at a ratio of 0.5 it is 60 degrees.
        matrix.postRotate(-120.0F * (transX / -maxSwipeRange) + 120.0F, iconSize / 2, iconSize / 2);
        icon.setImageMatrix(matrix);
        
        ViewHelper.setTranslationX(icon, transX + swipeDistance + iconSize - cardPadding);

      }
      else
      {
        // FIT_CENTER stops using the rotation matrix, so the second drawable shows upright at full
        // opacity.
        if (iconState != 2) {
          iconState = 2;
          icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
          ViewHelper.setAlpha(icon, 1.0F);
          icon.setImageResource(R.drawable.roll_swipe_icon_archive2);
        }
        
        // Until the offset passes -(swipeNoMoveDistance + swipeDistance) the icon is held at
        // -swipeDistance - cardPadding. The formula below gives that same value at the boundary,
        // so the icon does not jump when it starts following.
        if (transX > -(swipeNoMoveDistance + swipeDistance)) {
          ViewHelper.setTranslationX(icon, -maxSwipeRange + swipeDistance + iconSize - cardPadding);
        } else {
          ViewHelper.setTranslationX(icon, swipeNoMoveDistance + transX - cardPadding);
        }
      }
    } else {
      // An offset of exactly 0 lands here, so the album icon is made visible but with alpha 0.
      archiveIcon.setVisibility(8);
      albumIcon.setVisibility(0);
      ImageView icon = albumIcon;
      
      // Mirrors the archive branch with the signs reversed: fade and rotation grow with transX up
      // to maxSwipeRange.
      if (transX < maxSwipeRange) {
        if (iconState != 1) {
          iconState = 1;
          icon.setImageResource(albumIconRes);
        }
        
        ViewHelper.setAlpha(icon, transX / maxSwipeRange);
        
        icon.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(-120.0F + 120.0F * (transX / maxSwipeRange), iconSize / 2, iconSize / 2);
        icon.setImageMatrix(matrix);
        
        ViewHelper.setTranslationX(icon, transX - swipeDistance - iconSize + cardPadding);

      }
      else
      {
        if (iconState != 2) {
          iconState = 2;
          icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
          ViewHelper.setAlpha(icon, 1.0F);
          icon.setImageResource(R.drawable.roll_swipe_icon_album2);
        }
        
        // The icon stays at swipeDistance + cardPadding until transX reaches swipeNoMoveDistance +
        // swipeDistance, where the formula below gives the same position.
        if (transX < swipeNoMoveDistance + swipeDistance) {
          ViewHelper.setTranslationX(icon, maxSwipeRange - swipeDistance - iconSize + cardPadding);
        } else {
          ViewHelper.setTranslationX(icon, transX - swipeNoMoveDistance + cardPadding);
        }
      }
    }
  }
}
