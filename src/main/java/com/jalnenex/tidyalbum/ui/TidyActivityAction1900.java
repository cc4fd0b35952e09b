package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so superShowBlurBackground can be posted with this activity.
 */
final class TidyActivityAction1900 implements Runnable {

	final RollTidyActivity_ activity;

	TidyActivityAction1900(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.superShowBlurBackground();
	}

}
