/*
 * Tapping the bound view calls closeScreen on the held new-album activity; nothing else happens
 * here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class NewAlbumThirdClickListener
	implements View.OnClickListener {
	final Menu_NewAlbumActivity_ newAlbumActivity;
	NewAlbumThirdClickListener(Menu_NewAlbumActivity_ activity) {
		newAlbumActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		newAlbumActivity.closeScreen();
	}
}
