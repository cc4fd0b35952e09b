package com.jalnenex.tidyalbum.ui;

/**
 * Each run calls the base openAlbumsAfterSave on the held new album activity.
 */
final class NewAlbumRefreshRunnable
	implements Runnable {
	final Menu_NewAlbumActivity_ newAlbumActivity;
	NewAlbumRefreshRunnable(Menu_NewAlbumActivity_ activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final void run() {
		Menu_NewAlbumActivity_.callSuperOpenAlbumsAfterSave(newAlbumActivity);
	}
}
