package com.jalnenex.tidyalbum.ui;

/**
 * Captures flag at construction and passes it to superUpdateMemoriesButton when run.
 */
final class TidyActivityFlagAction2400 implements Runnable {

	final RollTidyActivity_ activity;
	final boolean flag;

	TidyActivityFlagAction2400(RollTidyActivity_ activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public final void run() {
		activity.superUpdateMemoriesButton(flag);
	}

}
