/*
 * On each Enter key event, down and up alike since the action is not checked, calls showNameText
 * and hides the soft keyboard for the name field. It returns false, so the key still reaches the
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NewAlbumKeyListener
	implements View.OnKeyListener {
	final Menu_NewAlbumActivity newAlbumActivity;
	NewAlbumKeyListener(Menu_NewAlbumActivity activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			newAlbumActivity.showNameText();
			InputMethodManager imm = (InputMethodManager) newAlbumActivity.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(newAlbumActivity.nameEdit.getWindowToken(), 0);
		}
		return false;
	}
}
