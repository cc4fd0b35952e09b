package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Forwards every click to activity.exitActivity(). The clicked view is ignored.
 */
final class TidyActivityBackClickListener implements View.OnClickListener {

	final RollTidyActivity_ activity;

	TidyActivityBackClickListener(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.exitActivity();
	}
}
