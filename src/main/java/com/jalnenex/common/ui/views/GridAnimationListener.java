/*
 * Listens for animations in a DraggableGridView, built on AnimationEndAdapter. It keeps a
 * reference to the grid and does nothing when an animation ends.
 */
package com.jalnenex.common.ui.views;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class GridAnimationListener extends AnimationEndAdapter
{
  final DraggableGridView gridView;

  GridAnimationListener(DraggableGridView gridView)
  {
    this.gridView = gridView;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
  }
}
