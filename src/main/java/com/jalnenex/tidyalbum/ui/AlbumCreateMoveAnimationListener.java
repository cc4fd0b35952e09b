/*
 * Animation-end callback for the create-move screen: once the closing animation ends it hides the
 * soft keyboard attached to the title edit and then finishes the activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumCreateMoveAnimationListener extends AnimationEndAdapter {
  final AlbumCreateMoveActivity activity;

  AlbumCreateMoveAnimationListener(AlbumCreateMoveActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    InputMethodManager inputManager = (InputMethodManager)this.activity.mContext.getSystemService("input_method");
    // The title edit's window token selects which window's keyboard to dismiss; flag 0 adds no
    // special behaviour.
    inputManager.hideSoftInputFromWindow(this.activity.albumTitleEdit.getWindowToken(), 0);
    this.activity.finish();
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
