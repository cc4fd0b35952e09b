package com.jalnenex.tidyalbum.ui;

/**
 * Captures text at construction and passes it to superShareTempImageTo when run.
 */
final class TidyActivityIconAction2100 implements Runnable {

	final IconAndText text;
	
	final RollTidyActivity_ activity;

	TidyActivityIconAction2100(RollTidyActivity_ activity, IconAndText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		activity.superShareTempImageTo(text);
	}

}
