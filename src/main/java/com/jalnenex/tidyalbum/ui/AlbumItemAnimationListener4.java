/*
 * When an item animation ends, toggles the selection of the held album item on its view, but only
 * if the album activity is still in select mode at that moment; the view is cast to
 * AlbumImageView, so it must be one.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class AlbumItemAnimationListener4
	extends AnimationEndAdapter {
	final AlbumPhotoSelectionListener albumAdapter;
	final AlbumItem item;
	final View view;
	AlbumItemAnimationListener4(AlbumPhotoSelectionListener adapter, AlbumItem albumItem, View itemView) {
		albumAdapter = adapter;
		item = albumItem;
		view = itemView;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (albumAdapter.activity.selectMode) {
			AlbumPhotoSelectionListener.toggleSelection(albumAdapter, item.id, (AlbumImageView)view);
		}
	}
}
