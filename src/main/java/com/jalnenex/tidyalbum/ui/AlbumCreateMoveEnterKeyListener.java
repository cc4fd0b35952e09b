/*
 * Key listener for the album title edit: Enter switches the screen back to the title display and
 * closes the soft keyboard.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AlbumCreateMoveEnterKeyListener implements View.OnKeyListener {
  final AlbumCreateMoveActivity moveActivity;

  AlbumCreateMoveEnterKeyListener(AlbumCreateMoveActivity moveActivity) {
    this.moveActivity = moveActivity;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    // 66 is KEYCODE_ENTER
    if (keyCode == 66) {
      // The key action is not checked, so this runs for both the down and the up event of one
      // Enter press.
      this.moveActivity.showTitle();
      InputMethodManager inputManager = (InputMethodManager)this.moveActivity.mContext.getSystemService("input_method");
      inputManager.hideSoftInputFromWindow(this.moveActivity.albumTitleEdit.getWindowToken(), 0);
    }

    // Returns false even for Enter, so the event still reaches the view's own handling.
    return false;
  }
}
