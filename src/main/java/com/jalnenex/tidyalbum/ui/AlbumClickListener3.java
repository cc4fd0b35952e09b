/*
 * Click handler for an album search row that hands its captured album id to the adapter's current
 * pick listener when tapped.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumClickListener3 implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final Long albumId;

	AlbumClickListener3(SearchResultAdapter adapter, Long albumId)
	{
		this.adapter = adapter; this.albumId = albumId;
	}

	public void onClick(View paramView)
	{
		this.adapter.listener.openAlbum(this.albumId);
	}
}
