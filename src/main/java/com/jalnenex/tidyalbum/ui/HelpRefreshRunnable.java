package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsDefault on the held help activity.
 */
final class HelpRefreshRunnable
	implements Runnable {
	final Menu_HelpActivity_ helpActivity;
	HelpRefreshRunnable(Menu_HelpActivity_ activity) {
		helpActivity = activity;
	}
	@Override
	public final void run() {
		Menu_HelpActivity_.callSuperOpenAlbumsDefault(helpActivity);
	}
}
