/*
 * Returns the chosen photo. pos, not obj, is used as the index into activity.photos and must be in
 * range; that item's photoId goes back as the "photoId" extra with RESULT_OK before a fade-in and
 * slide-down exit.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class SelectKeyPhotoResultListener implements AlbumSelectListener {
	final SelectKeyPhotoActivity activity;

	SelectKeyPhotoResultListener(SelectKeyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlbumSelected(int pos, Object obj) {
		AlbumItem sel_pic = activity.photos.get(pos);
		Intent result = new Intent();
		result.putExtra("photoId", sel_pic.photoId);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
		activity.overridePendingTransition(R.anim.fade_in,
				R.anim.slide_out_down);

	}
}
