/*
 * A ScrollView whose vertical over-scroll limit is fixed at 50 dp. It calls the listener's
 * shouldIntercept with the current scrollY on every overScrollBy call, in either direction, and
 * without a listener it behaves like a plain ScrollView with that limit.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalnenex.tidyalbum.util.DimenUtils;

public class BounceScrollView extends ScrollView {

	private int bounceDistance = DimenUtils.dpToPx(50);
	private PageEventListener scrollListener;
	
	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBounceScrollViewListener(PageEventListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// Unlike the list version, this fires for downward as well as upward movement.
		if(scrollListener != null) {
			scrollListener.shouldIntercept(scrollY);
		}
		
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounceDistance, isTouchEvent);
	}
}
