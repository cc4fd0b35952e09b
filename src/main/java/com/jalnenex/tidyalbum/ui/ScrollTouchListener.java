/*
 * Adds drag-selection with edge auto-scroll to a list of photo rows. Outside selection mode it
 * passes events to rootGroup and declines them. A press records which photo it starts on and
 * whether the drag will select or unselect; horizontal moves beyond the touch slop then apply that
 * action to the range from the start photo to the one under the finger. While the finger is above
 * topBound or below bottomBound, AutoScrollRunnable is posted to handler. updateScrollState blocks
 * new gestures while the list itself is scrolling.
 */
package com.jalnenex.tidyalbum.ui;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.DimenUtils;

public final class ScrollTouchListener implements OnTouchListener {
	/**
	 * Shares the package-visible fields listView, handler, scrollStep and the two direction flags
	 * with AutoScrollRunnable.
	 */
	protected Runnable autoScrollRunnable = new AutoScrollRunnable(this);
	final SelectableListView listView;
	Handler handler = new Handler();
	/**
	 * Set from networkType in the constructor; only when it is true does ACTION_MOVE drag-select,
	 * otherwise a move resets the gesture.
	 */
	private boolean isCellular = false;
	boolean scrollingUp = false, scrollingDown = false;
	/**
	 * Raw screen y limits: the finger above topBound scrolls up, and below bottomBound scrolls
	 * down.
	 */
	private int topBound = 0, bottomBound = 0;
	int scrollStep = 0;
	private final int touchSlop, scrollSpeed = 25;
	private float downX, downY;
	private boolean swiping, scrollInProgress;
	private boolean selectable = false;
	/**
	 * Id of the photo under the first press; 0 means no start photo, and moves then change
	 * nothing.
	 */
	private long selectedId;
	private SelectionCallback callback;
	/**
	 * Last cell a range was applied for, so staying on one cell does not repeat the same update.
	 */
	private View lastTouchedView;
	private TouchAction selectAction = TouchAction.NONE;
	ViewGroup rootGroup = null;

	public ScrollTouchListener(String networkType, int topBound,
			int bottomBound,Context context,
			SelectableListView listView, SelectionCallback callback) {

		touchSlop = ViewConfiguration.get(context)
				.getScaledTouchSlop();

		this.listView = listView;
		this.callback = callback;
		this.topBound = topBound;
		this.bottomBound = bottomBound;
		// Pixels moved per auto-scroll tick.
		scrollStep = DimenUtils.dpToPx(10);
		if ("3g".equalsIgnoreCase(networkType)
				|| "4g".equalsIgnoreCase(networkType)) {
			this.isCellular = true;
		} else {
			this.isCellular = false;
		}
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * A fling while an auto-scroll flag is set leaves the flag as it was, so motion caused by
	 * auto-scrolling does not block the drag.
	 */
	public final void updateScrollState(int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			scrollInProgress = true;
		} else if (scrollState == SCROLL_STATE_IDLE) {
			scrollInProgress = false;
		} else if (scrollState == SCROLL_STATE_FLING && !scrollingUp && !scrollingDown) {
			scrollInProgress = true;
		}
	}

	public final void onPhotoClick(View view, int position, AlbumItem photo) {
		callback.onPhotoClick(view, position, photo);
	}

	public final void setRootGroup(ViewGroup rootGroup) {
		this.rootGroup = rootGroup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the list handle the event normally; rootGroup also gets the event
		// when it is set.
		if (!selectable) {
			if (rootGroup != null) {
				rootGroup.dispatchTouchEvent(event);
			}
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			// A press while the list is scrolling is ignored and falls through to return false.
			if (scrollInProgress)
				break;
			downX = event.getRawX();
			downY = event.getRawY();
			swiping = false;
			selectAction = TouchAction.NONE;
			selectedId = 0;
			lastTouchedView = null;
			selectAlongTouch(v, event);
			// The row view also receives the press, and returning true keeps the following moves
			// of this gesture coming here.
			v.onTouchEvent(event);
			return true;
		}
		case MotionEvent.ACTION_MOVE: {
			if (scrollInProgress)
				break;
			if (isCellular) {
				final float x = event.getRawX();
				final float y = event.getRawY();
				float deltaX = x - downX;
				float deltaY = y - downY;
				float deltaXAbs = Math.abs(deltaX);
				float deltaYAbs = Math.abs(deltaY);
				// A move becomes a swipe only when the horizontal distance exceeds both the slop
				// and the vertical distance, and it stays a swipe until release.
				if (deltaXAbs > touchSlop && deltaXAbs > deltaYAbs) {
					swiping = true;
				}
				if (swiping) {
					selectAlongTouch(v, event);
					if (y < topBound) {
						// Checking the flag first keeps the runnable from being posted twice,
						// which would double the scroll rate.
						if (!scrollingUp) {
							scrollingDown = false;
							scrollingUp = true;
							handler.post(autoScrollRunnable);
						}
					} else if (y > bottomBound) {
						if (!scrollingDown) {
							scrollingUp = false;
							scrollingDown = true;
							handler.post(autoScrollRunnable);
						}
					} else {
						// Back between the bounds, auto-scroll stops.
						scrollingDown = false;
						scrollingUp = false;
						handler.removeCallbacks(autoScrollRunnable);
					}
					return true;
				}
				// Short or vertical moves are left to the list so it can scroll.
				return false;
			}
			// not on a 3g/4g connection: the gesture state is reset as on ACTION_UP
		}
		// Release or cancel clears the start photo, the action and auto-scroll, so the next press
		// starts fresh.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			downX = 0;
			downY = 0;
			swiping = false;
			selectAction = TouchAction.NONE;
			selectedId = 0;
			lastTouchedView = null;
			scrollingDown = false;
			scrollingUp = false;
			handler.removeCallbacks(autoScrollRunnable);
			break;
		}
		return false;
	}

	/**
	 * Converts raw coordinates to list-relative ones and hit-tests each row of v. In the hit row
	 * it converts again to row-relative coordinates and hit-tests its children; the first matching
	 * photo cell ends the search.
	 */
	private void selectAlongTouch(View v, MotionEvent event) {
		final int[] location = new int[2];
		listView.getLocationOnScreen(location);
		int x = (int) event.getRawX() - location[0], y = (int) event.getRawY()
				- location[1];
		final int column = ((ViewGroup) v).getChildCount();
		final Rect rect = new Rect();

		for (int i = 0; i < column; i++) {
			View selView = ((ViewGroup) v).getChildAt(i);
			if (selView instanceof ViewGroup) {
				ViewGroup photoGroup = (ViewGroup) selView;
				int childCount = photoGroup.getChildCount();
				photoGroup.getHitRect(rect);

				if (rect.contains(x, y)) {
					photoGroup.getLocationOnScreen(location);
					x = (int) event.getRawX() - location[0];
					y = (int) event.getRawY() - location[1];
					for (int j = 0; j < childCount; j++) {
						final View childView = photoGroup.getChildAt(j);
						childView.getHitRect(rect);
						if (rect.contains(x, y)) {
							if (childView instanceof AlbumImageView
									&& childView != lastTouchedView) {
								final int groupPosition = listView
										.positionOfGroup(photoGroup);
								// The cell's view id serves as its child position and is passed to
								// getPhotoId with the row's list position.
								final int childPosition = childView.getId();
								final long photoId = callback.getPhotoId(
										groupPosition, childPosition);
								// 0 marks an empty cell, so no start photo is set and no range is
								// applied.
								if (photoId == 0)
									return;
								// On a press the action is the opposite of the photo's current
								// state, so pressing a selected photo makes the drag unselect.
								if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
									selectedId = photoId;
									selectAction = callback
											.isSelected(photoId) ? TouchAction.UNSELECT
											: TouchAction.SELECT;
								} else if (selectedId != 0) {
									// Each time the finger enters a new cell, the whole range from
									// the start photo to the current photo is applied again.
									callback.setRangeSelected(selectedId,
											photoId,
											selectAction == TouchAction.SELECT);
									lastTouchedView = childView;
								}
								return;
							}
						}
					}
				}
			}
		}
	}
}
