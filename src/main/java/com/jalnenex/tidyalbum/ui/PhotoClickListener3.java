/*
 * Click handler for one grid cell that passes the view, the item's index in the full list and the
 * item to the adapter's ScrollTouchListener. That listener must be set before a click arrives.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class PhotoClickListener3 implements OnClickListener {
	final AlbumItem photo;
	final GridPhotoAdapter adapter;
	final int position;

	PhotoClickListener3(GridPhotoAdapter adapter, int position,
			AlbumItem photo) {
		this.adapter = adapter;
		this.position = position;
		this.photo = photo;
	}

	@Override
	public final void onClick(View v) {
		adapter.touchListener.onPhotoClick(v, position, photo);
	}
}
