/*
 * BounceListView that, once made selectable, sorts each touch gesture into no scroll, a horizontal
 * scroll or a vertical scroll, using the platform paging touch slop. Only vertical scrolls are
 * intercepted for the list itself, so horizontal gestures stay with the child rows. DOWN and UP
 * events, and every event during a horizontal scroll, are also forwarded to the listener given to
 * setOnTouchListener. When the list is not selectable, the parent's interception is used
 * unchanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnenex.common.ui.views.BounceListView;

public class SelectableListView extends BounceListView {

    /**
     * Gesture state: reset to NO_SCROLL on DOWN, CANCEL or resetScrollDirection, and updated on
     * MOVE.
     */
    private ScrollMode scrollDirection;

    /**
     * Reference point for the slop test; it moves to the latest position each time the slop is
     * exceeded.
     */
    private float downX;
    private float downY;
    private int touchSlop;

    /**
     * While false, onInterceptTouchEvent defers entirely to the parent and the touch listener is
     * never called from it.
     */
    boolean selectable = false;
    /**
     * Must be set through setOnTouchListener before selectable is turned on, because the
     * selectable path calls it on every DOWN and UP.
     */
    View.OnTouchListener touchListener;

    public SelectableListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

        scrollDirection = ScrollMode.NO_SCROLL;

        initTouchSlop(context);
    }

    public SelectableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrollDirection = ScrollMode.NO_SCROLL;

        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The paging slop is scaled to screen density, so the same finger movement counts alike on
        // different screens.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptForTap = false;

        if (selectable == false) {
            interceptForTap = super.onInterceptTouchEvent(ev);
            return interceptForTap;
        }

        float y = ev.getY();
        float x = ev.getX();
        int action = MotionEventCompat.getActionMasked(ev);

        // While scrolling horizontally every event but DOWN and UP, which the cases below hand on,
        // is also handed to the touch listener
        if (scrollDirection == ScrollMode.SCROLL_X && action != MotionEvent.ACTION_DOWN
                && action != MotionEvent.ACTION_UP) {
            // The listener's return value is only placed into the string; the event still goes
            // through the switch below.
            String msg = "onInterceptTouchEvent. MOVE:" + touchListener.onTouch(this, ev);
        }

        switch (action) {
            // A new gesture records its start point and clears the direction left over from the
            // previous gesture.
            case MotionEvent.ACTION_DOWN:
                touchListener.onTouch(this, ev);
                downY = y;
                downX = x;
                scrollDirection = ScrollMode.NO_SCROLL;
                break;

            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 16: moving 30 px across and 10 px down gives SCROLL_X,
                // while 10 across and 40 down gives SCROLL_Y.
                final int xDiff = (int) Math.abs(x - downX);
                final int yDiff = (int) Math.abs(y - downY);

                boolean xMoved = xDiff > touchSlop;
                boolean yMoved = yDiff > touchSlop;

                // Because the reference point is reset after each detected move, a later step
                // within the slop turns the state back to NO_SCROLL.
                if ((xMoved == false) && (yMoved == false)) // Not moved
                    scrollDirection = ScrollMode.NO_SCROLL;
                else {
                    // Requiring yDiff > xDiff settles diagonal moves as horizontal when the
                    // distances are equal.
                    if (yMoved && (yDiff > xDiff)) // Y scroll
                        scrollDirection = ScrollMode.SCROLL_Y;
                    else if (xMoved) // X scroll
                        scrollDirection = ScrollMode.SCROLL_X;

                    // Resetting the reference point makes each following MOVE compare against the
                    // last detected step, not the DOWN point.
                    downX = x;
                    downY = y;
                }
                // Only a vertical scroll is intercepted; horizontal and not-yet-moved gestures
                // keep going to the child rows.
                interceptForTap = (scrollDirection != ScrollMode.SCROLL_Y) ?
                        false : true;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the direction so the next one starts clean.
                scrollDirection = ScrollMode.NO_SCROLL;
                interceptForTap = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_UP:
                touchListener.onTouch(this, ev);
                // An UP ending a vertical scroll is kept by the list, so the row under the finger
                // does not receive it.
                interceptForTap = (scrollDirection != ScrollMode.SCROLL_Y) ?
                        false : true;
                break;

            default:
                // Pointer and other actions use the parent's interception.
                interceptForTap = super.onInterceptTouchEvent(ev);
        }

        return interceptForTap;
    }

    public final void resetScrollDirection() {
        // Lets callers clear the gesture state between gestures, outside the DOWN and CANCEL
        // cases.
        scrollDirection = ScrollMode.NO_SCROLL;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener _touchListener) {
        super.setOnTouchListener(_touchListener);
        // The listener is kept as well as registered, so intercepted events can also be forwarded
        // to it.
        touchListener = _touchListener;
    }

    public void setSelectable(boolean s) {
        selectable = s;
    }

    public boolean getSelectable() {
        return selectable;
    }

    /**
     * Turns a list position into a data index without headers: a row at list position 5 with 2
     * headers gives 3. A view that is not in the list gives INVALID_POSITION (-1), so the result
     * is -1 minus the header count.
     */
    public final int positionOfGroup(ViewGroup group) {
        final int listHeaderNum = getHeaderViewsCount();
        int pos = getPositionForView(group);
        return pos - listHeaderNum;
    }
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}
