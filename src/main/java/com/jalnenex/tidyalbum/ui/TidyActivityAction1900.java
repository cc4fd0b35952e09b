package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the static runAction1900 can be posted with this activity.
 */
final class TidyActivityAction1900 implements Runnable {

	final RollTidyActivity_ activity;

	TidyActivityAction1900(RollTidyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RollTidyActivity_.runAction1900(activity);
	}

}
