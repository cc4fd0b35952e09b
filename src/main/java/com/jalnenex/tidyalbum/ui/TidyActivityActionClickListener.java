package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Forwards every click to activity.openMemories(). The clicked view is ignored.
 */
final class TidyActivityActionClickListener implements View.OnClickListener {

	final RollTidyActivity_ activity;

	TidyActivityActionClickListener(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.openMemories();
	}
}
