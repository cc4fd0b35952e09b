/*
 * Lets ScrollTouchListener look items up by cell, read and change selection by id ranges, and pass
 * taps on to the owning screen.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

public interface SelectionCallback {
	public long getPhotoId(int groupPosition, int childPosition);

	public boolean isSelected(long id);

	public void setRangeSelected(long firstId, long lastId, boolean isSelect);

	public void onPhotoClick(View view, int childPosition, AlbumItem photo);
}
