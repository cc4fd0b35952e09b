package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Forwards every click to activity.openSetupMenu(). The clicked view is ignored.
 */
final class TidyActivitySetupClickListener implements View.OnClickListener {

	final RollTidyActivity_ activity;

	TidyActivitySetupClickListener(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.openSetupMenu();
	}
}
