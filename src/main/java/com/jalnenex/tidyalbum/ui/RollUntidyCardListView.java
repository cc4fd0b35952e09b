package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalnenex.common.ui.views.BounceListView;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;

/**
 * Intercept a swipe event from a list touch event. Enable vertical scrolling if 
 * no swipe event is regarded but supress two-direction scrolling.
 */
public class RollUntidyCardListView extends BounceListView {

	private int touchSlop;
	private int activePointerId = -1;
	private float touchDownX;
	private float touchDownY;

	private CardSwipeListener touchHandler;
	/**
	 * This is reset to NO_SCROLL on ACTION_DOWN, on ACTION_CANCEL and by resetScrollState. A
	 * direction, once chosen, holds for the rest of the gesture.
	 */
	private ScrollState scrollState = ScrollState.NO_SCROLL;

	public RollUntidyCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouch(context);
	}

	public RollUntidyCardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouch(context);
	}

	private void initTouch(Context context) {
		setFadingEdgeLength(0);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); 
	}

	/**
	 * Translate a {@link View} instance to a position in the adapter data, excluding the header views.
	 * @param currentPhotoView a view of the list.
	 */
	final int getDataPosition(View currentPhotoView) {
		int headerCount = getHeaderViewsCount();
		return getPositionForView(currentPhotoView) - headerCount;
	}

	final View getChildAtPosition(int position) {
		final int firstPos = getFirstVisiblePosition();
		final int lastPos = getLastVisiblePosition();

		if((position < firstPos) || (position > lastPos))
			return null;

		// Positions include the headers. Example: first visible 5, position 7 and one header give
		// child index 3.
		return getChildAt(position - firstPos + getHeaderViewsCount());
	}
	
	final boolean isListEmpty() {
		// The list counts as empty when only the header and footer views are attached as children.
		return getChildCount() == ( getHeaderViewsCount() + getFooterViewsCount() );
	}
	
	/**
	 * The card spans the screen width minus padding on both sides, from 118 dp down to 118 dp plus
	 * height.
	 */
	final Rect getCardRect(int height) {
		int top = DimenUtils.dpToPx(118);
		int cardPaddingLeft = this.getContext().getResources().getDimensionPixelSize(R.dimen.roll_card_paddinglr);
		int cardWidth = Globals.screenWidth-cardPaddingLeft*2;
		return new Rect(cardPaddingLeft, top, cardWidth+cardPaddingLeft, top+height);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
		// The listener must be a CardSwipeListener or this cast throws. setOnSwipeCallback needs
		// this to have been called first.
		touchHandler = (CardSwipeListener) l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = MotionEventCompat.getActionMasked(ev);
		final float x = ev.getX();
		final float y = ev.getY();
		boolean consumed;
		
		if(isEnabled() && touchHandler != null) {
			// After a horizontal swipe starts, or a vertical scroll that began off a photo, the
			// swipe handler decides interception for every later event.
			if( scrollState == ScrollState.SCROLL_X ||
					( scrollState != ScrollState.NO_SCROLL && !touchHandler.photoTouched ) ) {
				// While swiping, every touch event is handed to the swipe handler.
				return touchHandler.onTouch(this, ev);
			}
			
			switch(action) {
			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(x - touchDownX);
				int yDiff = (int) Math.abs(y - touchDownY);
				final int touchSlop = this.touchSlop;

				// Movement must exceed the slop. Any vertical movement wins, so a diagonal drag
				// becomes a vertical scroll.
				boolean xMoved = xDiff > touchSlop;
				boolean yMoved = yDiff > touchSlop;

				if( xMoved && !yMoved ) {
					// Start swiping. Register the touch position to be reference of further touch event.
					scrollState = ScrollState.SCROLL_X;
					// Rebasing here makes later distances count from the point where the direction
					// was decided.
					touchDownX = x;
					touchDownY = y;
				} else if( yMoved ) {
					// Start scrolling.
					scrollState = ScrollState.SCROLL_Y;
					touchDownX = x;
					touchDownY = y;
				}

				// Only a vertical scroll that did not start on a photo is intercepted. Returning
				// true takes the rest of the gesture from the child.
				consumed = ( scrollState == ScrollState.SCROLL_Y && !touchHandler.photoTouched );
				break;

			case MotionEvent.ACTION_DOWN:
				// Forward the event to the swipe handler and reset the scroll state.
				touchHandler.onTouch(this, ev);
				scrollState = ScrollState.NO_SCROLL;
				touchDownX = x;
				touchDownY = y;
				consumed = false;
				break;

			case MotionEvent.ACTION_UP:	
				// To ensure the end of swiping. If scrolling, allow this event to be consumed.
				touchHandler.onTouch(this, ev);
				consumed = (scrollState == ScrollState.SCROLL_Y && !touchHandler.photoTouched);
				break;

			case MotionEvent.ACTION_CANCEL:
				scrollState = ScrollState.NO_SCROLL;
				// falls through

			default:
				consumed = super.onInterceptTouchEvent(ev);
				break;
			}	
		}
		else 
			consumed = super.onInterceptTouchEvent(ev);

		return consumed;

	}
	
	public final void resetScrollState() { 
		scrollState = ScrollState.NO_SCROLL;
	}
	
	void setOnSwipeCallback(SwipeCallback callback) {
		touchHandler.setOnSwipeCallback(callback);
		
	}
}
