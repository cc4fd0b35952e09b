package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Forwards every click to activity.onNoAlbums(). The clicked view is ignored.
 */
final class TidyActivityConfirmClickListener implements View.OnClickListener {

	final RollTidyActivity_ activity;

	TidyActivityConfirmClickListener(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.onNoAlbums();
	}
}
