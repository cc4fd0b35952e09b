package com.jalnenex.tidyalbum.ui;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.util.DimenUtils;

/**
 * Drag selection on Menu_ArchivedPhotosGroupActivity's grid. While selectable, a horizontal drag
 * that starts on a photo selects every photo between it and the photo under the finger, or
 * unselects them when the first photo was selected. The grid scrolls by itself while the finger
 * is above topLine or below bottomLine (screen y). Taps are left to the cells.
 */
final class DragSelectListener implements View.OnTouchListener, Runnable {
    final Menu_ArchivedPhotosGroupActivity activity;
    private final int topLine, bottomLine;
    private final int touchSlop;
    private final int scrollStep = DimenUtils.dpToPx(10);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean selectable = false;
    private boolean scrollInProgress = false;
    private boolean scrollingUp = false, scrollingDown = false;
    private boolean swiping = false;
    private float downX, downY;
    private int anchorPosition = -1, lastPosition = -1;
    private TouchAction selectAction = TouchAction.NONE;

    DragSelectListener(Menu_ArchivedPhotosGroupActivity activity, int topLine, int bottomLine) {
        this.activity = activity;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Touches are ignored while the grid scrolls; a fling counts only when no auto-scroll runs.
     */
    final void setScrollState(int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            scrollInProgress = true;
        } else if (scrollState == SCROLL_STATE_IDLE) {
            scrollInProgress = false;
        } else if (scrollState == SCROLL_STATE_FLING && !scrollingUp && !scrollingDown) {
            scrollInProgress = true;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!selectable) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (scrollInProgress) {
                break;
            }
            downX = event.getRawX();
            downY = event.getRawY();
            swiping = false;
            anchorPosition = positionAt(event);
            lastPosition = anchorPosition;
            if (anchorPosition < 0) {
                selectAction = TouchAction.NONE;
            } else {
                selectAction = Menu_ArchivedPhotosGroupActivity.isPhotoSelected(activity, anchorPosition)
                        ? TouchAction.UNSELECT : TouchAction.SELECT;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (scrollInProgress) {
                break;
            }
            float deltaX = Math.abs(event.getRawX() - downX);
            float deltaY = Math.abs(event.getRawY() - downY);
            // A swipe starts once horizontal travel passes the touch slop and exceeds vertical
            // travel, and lasts until the finger lifts.
            if (deltaX > touchSlop && deltaX > deltaY) {
                swiping = true;
            }
            if (swiping && anchorPosition >= 0) {
                int position = positionAt(event);
                if (position >= 0 && position != lastPosition) {
                    Menu_ArchivedPhotosGroupActivity.setRangeSelected(activity, anchorPosition, position,
                            selectAction == TouchAction.SELECT);
                    lastPosition = position;
                }
                float y = event.getRawY();
                if (y < topLine) {
                    startScroll(true);
                } else if (y > bottomLine) {
                    startScroll(false);
                } else {
                    stopScroll();
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            swiping = false;
            anchorPosition = -1;
            lastPosition = -1;
            selectAction = TouchAction.NONE;
            stopScroll();
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * Auto-scroll step; it reposts itself until stopScroll.
     */
    @Override
    public final void run() {
        if (scrollingUp) {
            activity.photoGrid.smoothScrollBy(-scrollStep, 25);
        } else if (scrollingDown) {
            activity.photoGrid.smoothScrollBy(scrollStep, 25);
        }
        handler.postDelayed(this, 2L);
    }

    private void startScroll(boolean up) {
        // Posted only on a change of direction, since the runnable reposts itself.
        if (up ? !scrollingUp : !scrollingDown) {
            scrollingUp = up;
            scrollingDown = !up;
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    private void stopScroll() {
        scrollingUp = false;
        scrollingDown = false;
        handler.removeCallbacks(this);
    }

    /**
     * Group position of the photo cell under the finger, or -1 when the finger is over no photo.
     */
    private int positionAt(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int[] location = new int[2];
        SelectableListView grid = activity.photoGrid;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!(grid.getChildAt(i) instanceof ViewGroup)) {
                continue;
            }
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View cell = row.getChildAt(j);
                // Cells past the last photo are left unclickable by the adapter.
                if (!(cell instanceof AlbumImageView) || !cell.isClickable()) {
                    continue;
                }
                cell.getLocationOnScreen(location);
                if (x >= location[0] && x < location[0] + cell.getWidth()
                        && y >= location[1] && y < location[1] + cell.getHeight()) {
                    return Menu_ArchivedPhotosGroupActivity.getPhotoPosition(activity, grid.positionOfGroup(row),
                            cell.getId());
                }
            }
        }
        return -1;
    }
}
