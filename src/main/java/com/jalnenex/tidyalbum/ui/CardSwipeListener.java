/*
 * Touch handler for the card list that turns a mostly horizontal drag on a card into a swipe
 * action. On down it finds the touched card and whether the touch fell on its photo container. On
 * move it claims the gesture once the drag is past the touch slop and flatter than the cancel
 * distance, then slides the card and reports progress. On release it picks archive, move to album
 * or cancel. An action flies the card off screen and SwipeAnimatorListener calls the callback; a
 * cancel slides it back through settleSwipe and SettleAnimatorListener. The SwipeCallback must be
 * set through setOnSwipeCallback before any drag, because it is called without a null check.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Handles rolluntidy gestures.
 */
final class CardSwipeListener implements View.OnTouchListener {

    private final int touchSlop;
    /**
     * Vertical distance in pixels at or beyond which a drag cannot start. A release with more
     * vertical travel than this is canceled.
     */
    private final int cancelDistance;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Horizontal travel in pixels that a release must exceed to count as an action, read from a
     * dimension resource.
     */
    private final float activateDistance;

    /**
     * Starts at 1 and is read from the list on any touch while it is below 2, so a width of 0
     * before layout is tried again. A chosen action moves the card this far.
     */
    private int viewWidth;

    private float downX;
    private float downY;
    private int pageIndex;
    /**
     * True while a fly-off or settle animation runs. Downs, moves and ups are swallowed until
     * resetState clears it.
     */
    private boolean animating;
    /**
     * True once a drag has been claimed as a horizontal swipe. From then on moves translate the
     * card instead of scrolling the list.
     */
    private boolean intercepting;
    /**
     * Data position of the touched card, passed to the callbacks and set to INVALID_POSITION on
     * release.
     */
    private int swipeChildIndex;

    private final RollUntidyCardListView listView;
    private View swipeView;
    private VelocityTracker velocityTracker;
    /**
     * Set on each accepted down that lands inside the touched card's photo container, and cleared
     * on other downs.
     */
    boolean photoTouched;
    /**
     * Set through setEnabled. While it is true, downs are refused and moves are ignored;
     * resetState clears it again.
     */
    private boolean disabled;
    SwipeCallback swipeCallback;
    private final long animDuration = 200;

    public CardSwipeListener(RollUntidyCardListView listView) {
        viewWidth = 1;

        ViewConfiguration view = ViewConfiguration.get(listView.getContext());
        touchSlop = view.getScaledTouchSlop();
        minFlingVelocity = view.getScaledMinimumFlingVelocity();
        maxFlingVelocity = view.getScaledMaximumFlingVelocity();
        this.listView = listView;
        activateDistance = getDimenPixels(listView.getContext(), R.dimen.roll_cardswipe_activate);
        cancelDistance = getDimenPixels(listView.getContext(), R.dimen.roll_cardswipe_ty_cancel);
    }

    public void setEnabled(boolean enabled) {
        String message = "setEnabled:" + enabled;
        disabled = !enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Width is taken lazily because the list may not be laid out yet when the listener is
        // built.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (disabled) {
                    return false;
                }

                // A new down during an animation or an active swipe is consumed so it cannot start
                // a second swipe.
                if (animating || intercepting) {
                    return true;
                }

                photoTouched = false;
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // Raw screen coordinates are made relative to the list so they can be tested
                // against the children's hit rects.
                int x = (int)event.getRawX() - listViewCoords[0];
                int y = (int)event.getRawY() - listViewCoords[1];
                View child;

                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    // The header row is never a swipe target.
                    if(child.getId() != R.id.rollCardListHeaderView) {
                        child.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            int childPosition = listView.getDataPosition(child);

                            velocityTracker = VelocityTracker.obtain();
                            velocityTracker.addMovement(event);
                            downX = event.getRawX();
                            downY = event.getRawY();
                            swipeView = child;
                            swipeChildIndex = childPosition;

                            // Coordinates are recomputed relative to the card, because the photo
                            // container's hit rect is in the card's own coordinate space.
                            child.getLocationOnScreen(listViewCoords);
                            x = (int)event.getRawX() - listViewCoords[0];
                            y = (int)event.getRawY() - listViewCoords[1];
                            ViewGroup viewGroup = (ViewGroup)child;

                            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                                View grandChild = viewGroup.getChildAt(j);
                                if (grandChild.getId() == R.id.cardPhotoContainer) {
                                    grandChild.getHitRect(rect);
                                    if (rect.contains(x, y)) {
                                        photoTouched = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // The down is still passed to the view's own handling and consumed, so the list
                // can scroll or click if no swipe starts.
                v.onTouchEvent(event);
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A cancel during a claimed drag springs the card back unless an animation already
                // owns it.
                if (intercepting && !animating) {
                    settleSwipe();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (animating) {
                    return true;
                }

                // No tracker means the down hit no card, so there is nothing to resolve.
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                // The units argument of 1000 gives velocities in pixels per second, the same units
                // as the scaled fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(velocityTracker.getXVelocity());
                float velocityY = Math.abs(velocityTracker.getYVelocity());
                boolean flingVertical = false;

                // A release is a vertical fling when its Y speed is within the system fling range
                // and faster than its X speed.
                if(minFlingVelocity <= velocityY && velocityY <= maxFlingVelocity && velocityY > velocityX) {
                    flingVertical = true;
                }

                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                boolean left = deltaX > 0; // Positive deltaX means move to album
                SwipeAction swipeAction;

                // Cancel if swipe was conducted too vertical
                if (flingVertical) {
                    // Checked in order: vertical fling, then vertical travel past cancelDistance,
                    // then horizontal travel past activateDistance, and otherwise cancel. With
                    // activateDistance 100 and cancelDistance 50, dx 120 and dy 20 give
                    // MOVE_TO_ALBUM, dx -120 gives ARCHIVE, and dy 60 cancels.
                    swipeAction = SwipeAction.CANCEL;
                } else if(Math.abs(deltaY) > cancelDistance) {
                    String message = "UP. LIMIT_Y_OVER. SWIPE CANCELED. absDeltaY:" + Math.abs(deltaY);
                    swipeAction = SwipeAction.CANCEL;
                } else if (Math.abs(deltaX) > activateDistance) {
                    if (left) {
                        swipeAction = SwipeAction.MOVE_TO_ALBUM;
                    } else {
                        swipeAction = SwipeAction.ARCHIVE;
                    }
                } else {
                    swipeAction = SwipeAction.CANCEL;
                }

                if (swipeAction != SwipeAction.CANCEL) {
                    final View view = swipeView;
                    final int position = swipeChildIndex;
                    // Set before the animator starts so that touches are blocked until a listener
                    // resets state.
                    animating = true;

                    if (view != null) {
                        // The card flies a full list width in the swipe's direction, and
                        // SwipeAnimatorListener receives the position captured above.
                        ViewPropertyAnimator.animate(view)
                                .translationX(left ? viewWidth : -viewWidth)
                                .setDuration(animDuration)
                                .setListener(new SwipeAnimatorListener(this, view, position, swipeAction));
                    } else {
                        settleSwipe();
                    }
                } else {
                    settleSwipe();
                }

                // Release state is cleared whether or not an action was chosen. Returning false
                // leaves the up to the view's own handling.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                swipeChildIndex = AdapterView.INVALID_POSITION;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (animating) {
                    return true;
                }

                if (velocityTracker == null || disabled) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // SWIPE ACTION START
                if (absDeltaX > touchSlop &&  absDeltaX > absDeltaY && absDeltaY < cancelDistance) {
                    intercepting = true;
                    // Keeps parents from taking the gesture. A synthetic cancel, which keeps the
                    // pointer index bits, ends the list's own scroll or press tracking.
                    listView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << 8));
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }

                if(intercepting) {
                    if(swipeView != null) {
                        // Progress is reported with the signed offset, positive to the right, and
                        // the card follows the finger by the same amount.
                        swipeCallback.onSwipeProgress(swipeChildIndex, deltaX);
                        ViewHelper.setTranslationX(swipeView, deltaX);
                    }
                    return true;
                }

                break;
            }
        }

        return false;
    }

    /**
     * Slides the card back to zero and resets state when the animation ends. If the card is not
     * offset, it resets at once. onSwipeEnd is called immediately in both cases, before any
     * animation finishes.
     */
    final void settleSwipe() {
        final View view = swipeView;

        if (view != null && ViewHelper.getTranslationX(view) != 0) {
            ViewPropertyAnimator.animate(view)
                    .translationX(0)
                    .setDuration(animDuration)
                    .setListener(new SettleAnimatorListener(this));
        } else {
            resetState();
        }
        swipeCallback.onSwipeEnd();
    }

    /**
     * Snaps the card back without animation and clears the gesture flags.
     */
    final void resetView() {
        if(swipeView != null && ViewHelper.getTranslationX(swipeView) != 0) {
            ViewHelper.setTranslationX(swipeView, 0);
        }
        resetState();
    }

    private static int getDimenPixels(Context cxt, int id) {
        return cxt.getResources().getDimensionPixelSize(id);
    }

    /**
     * Also re-enables the listener, so a setEnabled(false) lasts only until the next swipe ends or
     * is reset.
     */
    final void resetState() {
        listView.resetScrollState();
        animating = false;
        intercepting = false;
        disabled = false;
    }

    final void setSwipeIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    final void setOnSwipeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }
}
