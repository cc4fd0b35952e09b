/*
 * Tapping the bound view calls select3Columns on the held new-album activity; nothing else happens
 * here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class NewAlbumFifthClickListener
	implements View.OnClickListener {
	final Menu_NewAlbumActivity_ newAlbumActivity;
	NewAlbumFifthClickListener(Menu_NewAlbumActivity_ activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		newAlbumActivity.select3Columns();
	}
}
