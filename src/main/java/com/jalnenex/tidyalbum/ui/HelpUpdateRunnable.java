package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsAfterSave on the held help activity.
 */
final class HelpUpdateRunnable
	implements Runnable {
	final Menu_HelpActivity_ helpActivity;
	HelpUpdateRunnable(Menu_HelpActivity_ activity) {
		helpActivity = activity;
	}
	@Override
	public final void run() {
		Menu_HelpActivity_.callSuperOpenAlbumsAfterSave(helpActivity);
	}
}
