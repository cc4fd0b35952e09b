/*
 * Scrolls the grid so that list position targetIndex / columnCount + 1 sits 200 pixels below the
 * top; index 7 with 3 columns gives position 3.
 */
package com.jalnenex.tidyalbum.ui;

final class ScrollToPositionRunnable implements Runnable {
	final int targetIndex;
	final AlbumRecommendActivity activity;
	final int columnCount;

	ScrollToPositionRunnable(AlbumRecommendActivity activity, int targetIndex,
			int columnCount) {
		this.activity = activity;
		this.targetIndex = targetIndex;
		this.columnCount = columnCount;
	}

	@Override
	public final void run() {
		activity.albumGrid.setSelectionFromTop(targetIndex / columnCount + 1, 200);
	}
}
