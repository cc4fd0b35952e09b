/*
 * Selection callback for the recommend screen that maps grid cells to item ids and applies range
 * selection in the activity's grid adapter.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class RecommendSelectionCallback implements SelectionCallback {
	final AlbumRecommendActivity activity;

	RecommendSelectionCallback(
			AlbumRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPhotoClick(View view, int childPosition, AlbumItem photo) {
		// While loading, a click only re-allows finishing.
		if (activity.loading)
			activity.canFinish = true;
		else if (!activity.selectable && !activity.canFinish) {
		}
	}

	@Override
	public final boolean isSelected(long id) {
		return activity.gridAdapter.isSelected(id);
	}

	/**
	 * Returns 0 when the cell has no item, which ScrollTouchListener takes as an empty cell and
	 * stops.
	 */
	@Override
	public final long getPhotoId(int groupPosition, int childPosition) {
		AlbumItem photo = activity.gridAdapter.photoAt(groupPosition,
				childPosition);
		return photo == null ? 0 : photo.id;
	}

	@Override
	public final void setRangeSelected(long firstId, long lastId,
			boolean isSelect) {
		if (isSelect)
			activity.gridAdapter.selectRange(firstId, lastId);
		else
			activity.gridAdapter.deselectRange(firstId, lastId);
		// Redraws the grid so the changed selection shows.
		activity.gridAdapter.notifyDataSetChanged();
	}
}
