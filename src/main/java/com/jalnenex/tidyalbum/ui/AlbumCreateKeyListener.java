/*
 * When the Enter key arrives, calls showTitle and hides the soft keyboard attached to
 * albumTitleEdit.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AlbumCreateKeyListener implements View.OnKeyListener {
    final AlbumCreateActivity activity;

    AlbumCreateKeyListener(AlbumCreateActivity albumCreateActivity) {
        activity = albumCreateActivity;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so the branch runs for both the down and up events of one
        // press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.showTitle();
            ((InputMethodManager) activity.mContext.getSystemService("input_method")).hideSoftInputFromWindow(activity.albumTitleEdit.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the view still does its own key
        // handling.
        return false;
    }
}
