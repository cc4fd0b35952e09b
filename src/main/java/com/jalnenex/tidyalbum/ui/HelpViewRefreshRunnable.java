package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls refreshScreen on the held help view activity.
 */
final class HelpViewRefreshRunnable
	implements Runnable {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewRefreshRunnable(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void run() {
		helpViewActivity.refreshScreen();
	}
}
