/*
 * Drives the album screen's header as the photo list scrolls, and gives the photo adapter the
 * visible range when scrolling settles. While the activity is not editing, onScroll moves and
 * fades the top and right header images, the toolbar layers and the title header according to how
 * far the header spacer has risen. Once the spacer is no longer the child looked up, they are
 * pinned one cover height up. onScrollStateChanged restores the title header when the list is
 * idle, passes visible rows outside flings, and forwards each new state to the adapter and the
 * selection touch handler.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;


final class AlbumScrollListener3
	implements AbsListView.OnScrollListener {
	final AlbumActivity albumActivity;
	AlbumScrollListener3(AlbumActivity activity) {
		albumActivity = activity;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!albumActivity.albumEditing) {
			// Hide/unhide icons and background depending on scroll.
			View fitst = view.getChildAt(firstVisibleItem);
			if (albumActivity.headerSpacer != null && albumActivity.headerSpacer == fitst) {
				// top turns negative as the spacer scrolls up past the list's top edge; zero or
				// above means the header is fully in view, and the else branch resets every header
				// view.
				float top = albumActivity.headerSpacer.getTop();
				if(top < 0) {
					AlbumActivity.setVisible(albumActivity.topHeaderImage, true);
					ViewHelper.setTranslationY(albumActivity.topHeaderImage, top);
					AlbumActivity.setVisible(albumActivity.sortButton, false);
					AlbumActivity.setVisible(albumActivity.rightHeaderImage, true);
					ViewHelper.setTranslationY(albumActivity.rightHeaderImage, top);

					// This hides the title header over the whole range above -coverHeight; the
					// last block below can show it again between -coverHeight and -300, so it must
					// stay after this line.
					if(top > -albumActivity.coverHeight)
						AlbumActivity.setVisible(albumActivity.titleHeaderView, false);

					// Across the first 50 pixels the header images fade in: top -25 gives alpha
					// 0.5, and alpha reaches 1 at -50.
					if(-50 < top && top < 0 ) {
						ViewHelper.setAlpha(albumActivity.topHeaderImage, -(top / 50));
						ViewHelper.setAlpha(albumActivity.rightHeaderImage, -(top / 50));
					}

					// The toolbar layers fade out over 300 pixels: top -150 gives 1 + (-150 / 300)
					// = 0.5.
					if(top > -300) {                // base tool bar background
						ViewHelper.setAlpha(albumActivity.editLayout, 1 + top/300);
						ViewHelper.setAlpha(albumActivity.titleView, 1 + top/300);
					}

					if(-albumActivity.coverHeight < top && top < -300 && !albumActivity.selectMode) {
						// Alpha rises from 0 at top -300 to 1 at top -coverHeight; with
						// coverHeight 600 and top -450 it is 1 - 150 / 300 = 0.5.
						float alpha = (float) (1.0 + -(albumActivity.coverHeight + top) / (albumActivity.coverHeight - 300.0));
						ViewHelper.setAlpha(albumActivity.titleHeaderView, alpha);
						albumActivity.titleHeaderView.setVisibility(View.VISIBLE);
					}
				} else {
					ViewHelper.setTranslationY(albumActivity.topHeaderImage, 0);
					ViewHelper.setAlpha(albumActivity.topHeaderImage, 0);
					AlbumActivity.setVisible(albumActivity.topHeaderImage, false);
					ViewHelper.setTranslationY(albumActivity.rightHeaderImage, 0);
					ViewHelper.setAlpha(albumActivity.rightHeaderImage, 0);
					AlbumActivity.setVisible(albumActivity.rightHeaderImage, false);
					ViewHelper.setAlpha(albumActivity.editLayout, 1);
					ViewHelper.setAlpha(albumActivity.titleView, 1);
					AlbumActivity.setVisible(albumActivity.sortButton, true);
				}
			} else {
				// The spacer is not the child checked, so both header images are fully shown and
				// held one cover height up.
				ViewHelper.setAlpha(albumActivity.topHeaderImage, 1);
				ViewHelper.setAlpha(albumActivity.rightHeaderImage, 1);
				ViewHelper.setTranslationY(albumActivity.topHeaderImage, (float) -albumActivity.coverHeight);
				ViewHelper.setTranslationY(albumActivity.rightHeaderImage, (float) -albumActivity.coverHeight);

				if (!albumActivity.selectMode && albumActivity.headerSpacer.getVisibility() == View.VISIBLE) {
					AlbumActivity.setVisible(albumActivity.titleHeaderView, true);
					ViewHelper.setAlpha(albumActivity.titleHeaderView, 1);
				}

				// base tool bar background 0
				ViewHelper.setAlpha(albumActivity.editLayout, 0);
			}
		}
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {// list stopped scrolling
			if (!albumActivity.selectMode && albumActivity.photoListView.getFirstVisiblePosition() > 0) {
				AlbumActivity.setVisible(albumActivity.titleHeaderView, true);
				ViewHelper.setAlpha(albumActivity.titleHeaderView, 1);
			} else if (!albumActivity.selectMode && albumActivity.headerSpacer != null && albumActivity.headerSpacer.getTop() > -300) {
				ViewHelper.setAlpha(albumActivity.titleHeaderView, 0);
			}
		}
		if (scrollState != SCROLL_STATE_FLING) {
			// Positions are shifted past the list's header views so they count adapter rows: first
			// visible 3 with 1 header gives 2, and a negative result is clamped to 0.
			int firstPos = albumActivity.photoListView.getFirstVisiblePosition() - albumActivity.photoListView.getHeaderViewsCount();
			int lastPos = albumActivity.photoListView.getLastVisiblePosition() - albumActivity.photoListView.getHeaderViewsCount();
			if (firstPos < 0) {
				firstPos = 0;
			}
			if (lastPos >= 0) {
			} else {
				lastPos = 0;
			}
			albumActivity.photoAdapter.setVisibleRange(firstPos, lastPos);
			albumActivity.photoAdapter.loadVisibleThumbnails();
		}
		// Each state, fling included, reaches the adapter and the selection handler.
		albumActivity.photoAdapter.setScrollState(scrollState);
		albumActivity.selectionTouchHandler.updateScrollState(scrollState);
		// Only the idle state remains here, so the scroll direction is reset once the list stops.
		if (scrollState != SCROLL_STATE_FLING && scrollState != SCROLL_STATE_TOUCH_SCROLL) {
			albumActivity.photoListView.resetScrollDirection();
		}
	}
}
