package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls updateScreen on the held help view activity.
 */
final class HelpViewUpdateRunnable
	implements Runnable {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewUpdateRunnable(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void run() {
		helpViewActivity.updateScreen();
	}
}
