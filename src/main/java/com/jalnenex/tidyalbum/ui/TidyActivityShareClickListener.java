package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Forwards every click to activity.onShareClicked(). The clicked view is ignored.
 */
final class TidyActivityShareClickListener implements View.OnClickListener {

	final RollTidyActivity_ activity;

	TidyActivityShareClickListener(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.onShareClicked();
	}
}
