package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsWithSd on the held goodies activity.
 */
final class GoodiesUpdateRunnable
	implements Runnable {
	final Menu_GoodiesActivity_ goodiesActivity;
	GoodiesUpdateRunnable(Menu_GoodiesActivity_ activity) {
		goodiesActivity = activity;
	}
	@Override
	public final void run() {
		Menu_GoodiesActivity_.callOpenAlbumsWithSd(goodiesActivity);
	}
}
