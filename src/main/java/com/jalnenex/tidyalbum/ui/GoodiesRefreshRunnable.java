package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls refreshScreen on the held goodies activity.
 */
final class GoodiesRefreshRunnable
	implements Runnable {
	final Menu_GoodiesActivity_ goodiesActivity;
	GoodiesRefreshRunnable(Menu_GoodiesActivity_ activity) {
		goodiesActivity = activity;
	}
	@Override
	public final void run() {
		goodiesActivity.refreshScreen();
	}
}
