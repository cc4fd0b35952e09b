package com.jalnenex.tidyalbum.ui;

/**
 * Captures text at construction and passes it to runAction2100 when run.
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
		RollTidyActivity_.runAction2100(activity, text);
	}

}
