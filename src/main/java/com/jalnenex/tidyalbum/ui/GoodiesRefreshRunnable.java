package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbums on the held goodies activity.
 */
final class GoodiesRefreshRunnable
	implements Runnable {
	final Menu_GoodiesActivity_ goodiesActivity;
	GoodiesRefreshRunnable(Menu_GoodiesActivity_ activity) {
		goodiesActivity = activity;
	}
	@Override
	public final void run() {
		Menu_GoodiesActivity_.callOpenAlbums(goodiesActivity);
	}
}
