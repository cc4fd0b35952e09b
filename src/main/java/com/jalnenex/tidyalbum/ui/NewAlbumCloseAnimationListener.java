/*
 * Closes the new-album screen when its closing animation ends. It hides the soft keyboard using
 * the name field's window token, sets RESULT_OK with no data, finishes the activity and swaps in
 * fade-in and fade-out transitions. overridePendingTransition comes right after finish so that the
 * fades replace the default exit animation. Start events do nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;

final class NewAlbumCloseAnimationListener
	extends AnimationEndAdapter {
	final Menu_NewAlbumActivity newAlbumActivity;
	NewAlbumCloseAnimationListener(Menu_NewAlbumActivity activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		InputMethodManager imm = (InputMethodManager) newAlbumActivity.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(newAlbumActivity.nameEdit.getWindowToken(), 0);
		newAlbumActivity.setResult(Activity.RESULT_OK, null);
		newAlbumActivity.finish();
		newAlbumActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
