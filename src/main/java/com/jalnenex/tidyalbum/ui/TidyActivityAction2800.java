package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so superShareTempImage can be posted with this activity.
 */
final class TidyActivityAction2800 implements Runnable {

	final RollTidyActivity_ activity;

	TidyActivityAction2800(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.superShareTempImage();
	}

}
