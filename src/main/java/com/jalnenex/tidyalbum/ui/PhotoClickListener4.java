/*
 * Click handler for a photo search row. It hands the captured album id and photo id to the
 * adapter's current pick listener, which opens the album at that photo.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoClickListener4 implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final Long albumId;
	private final Long photoId;

	PhotoClickListener4(SearchResultAdapter adapter, Long albumId, Long photoId)
	{
		this.adapter = adapter; this.albumId = albumId; this.photoId = photoId;
	}

	public void onClick(View paramView)
	{
		this.adapter.listener.openAlbumWithParent(this.albumId, this.photoId);
	}
}
