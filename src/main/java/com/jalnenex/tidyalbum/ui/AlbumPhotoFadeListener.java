/*
 * Animation listener that sets a view's final visibility when a fade ends, based on the visibility
 * value it was given.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

final class AlbumPhotoFadeListener implements Animation.AnimationListener {
  final AlbumPhotoActivity activity;
  final int visibility;
  final View view;

  AlbumPhotoFadeListener(AlbumPhotoActivity activity, int visibility, View view) {
    this.activity = activity;
    this.visibility = visibility;
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The given value is inverted: 0 (VISIBLE) makes the view GONE (8), and any other value makes
    // it VISIBLE (0).
    if(this.visibility == 0) {
      this.view.setVisibility(8);
    } else {
      this.view.setVisibility(0);
    }

  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
