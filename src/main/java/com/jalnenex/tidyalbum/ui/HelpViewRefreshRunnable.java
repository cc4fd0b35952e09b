package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsAfterSave on the held help view activity.
 */
final class HelpViewRefreshRunnable
	implements Runnable {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewRefreshRunnable(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void run() {
		Menu_HelpViewActivity_.callSuperOpenAlbumsAfterSave(helpViewActivity);
	}
}
