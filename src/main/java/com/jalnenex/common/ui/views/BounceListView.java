/*
 * An ExtendedListView whose vertical over-scroll limit is fixed at 50 dp and that reports
 * scrolling to an optional PageEventListener. overScrollBy calls shouldIntercept only for upward
 * movement, and onOverScrolled passes every new scroll position on to onPageScrolled.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnenex.tidyalbum.util.DimenUtils;

public class BounceListView extends ExtendedListView {

	private int bounceDistance = DimenUtils.dpToPx(50);
	private PageEventListener scrollListener;
	
	public BounceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setBounceScrollViewListener(PageEventListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// A negative deltaY is movement toward the top; the listener gets scrollY as it was before
		// this delta is applied.
		if(scrollListener != null && deltaY < 0) {
			scrollListener.shouldIntercept(scrollY);
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounceDistance, isTouchEvent);
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		if(scrollListener != null) {
			// The listener sees the new position before super applies it to the view.
			scrollListener.onPageScrolled(scrollX, scrollY);
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	
	
}
