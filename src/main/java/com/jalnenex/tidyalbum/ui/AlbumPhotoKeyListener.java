/*
 * Key listener that consumes no keys: onKey always returns false, so every key event continues to
 * the view's default handling.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.KeyEvent;
import android.view.View;

final class AlbumPhotoKeyListener implements View.OnKeyListener {
  final AlbumPhotoActivity activity;

  AlbumPhotoKeyListener(AlbumPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    return false;
  }
}
