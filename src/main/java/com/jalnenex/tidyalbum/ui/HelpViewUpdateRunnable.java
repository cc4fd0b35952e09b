package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsDefault on the held help view activity.
 */
final class HelpViewUpdateRunnable
	implements Runnable {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewUpdateRunnable(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void run() {
		Menu_HelpViewActivity_.callSuperOpenAlbumsDefault(helpViewActivity);
	}
}
