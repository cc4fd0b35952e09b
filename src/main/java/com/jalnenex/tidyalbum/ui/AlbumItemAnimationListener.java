/*
 * Completes a cell tap: when the bounce animation ends, it passes the click listener's position
 * and item to the adapter's AlbumSelectListener, so selection only happens after the animation has
 * played.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumItemAnimationListener extends AnimationEndAdapter
{
  final AlbumItemClickListener clickListener;
  
  AlbumItemAnimationListener(AlbumItemClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.clickListener.adapter.itemClickListener.onAlbumSelected(this.clickListener.position, this.clickListener.photo);
  }
}
