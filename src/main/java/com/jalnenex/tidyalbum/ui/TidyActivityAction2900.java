package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so superHideBlurBackground can be posted with this activity.
 */
final class TidyActivityAction2900 implements Runnable {

	final RollTidyActivity_ activity;

	TidyActivityAction2900(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.superHideBlurBackground();
	}

}
