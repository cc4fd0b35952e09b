/*
 * Key listener for the title editor. On key code 66, which is KeyEvent's Enter code, it ends title
 * editing and hides the soft keyboard.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AlbumKeySubmitListener implements View.OnKeyListener {
	
	final AlbumActivity activity;
	
	AlbumKeySubmitListener(AlbumActivity activity) {
		this.activity = activity;
	}

	/**
     * When user press keyboard's 'Enter', dismiss the keyboard
     */
    @Override
    public final boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
    	if (keyCode == 66) {
    		activity.exitTitleEdit();
    		
    		InputMethodManager imm = (InputMethodManager)activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.titleEditIcon.getWindowToken(), 0);
    	}
    	// Returning false lets the event continue to other handlers, even after Enter.
    	return false;
    }
	
}
