/*
 * Tapping the bound view calls selectCollage on the held new-album activity; nothing else happens
 * here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class NewAlbumFourthClickListener
	implements View.OnClickListener {
	final Menu_NewAlbumActivity_ newAlbumActivity;
	NewAlbumFourthClickListener(Menu_NewAlbumActivity_ activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		newAlbumActivity.selectCollage();
	}
}
