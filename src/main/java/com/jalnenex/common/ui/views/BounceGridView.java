/*
 * A GridView that keeps the scrolling and over-scroll behaviour of its parent but replaces the
 * vertical over-scroll limit with a fixed 100 dp, while the horizontal limit passes through
 * unchanged.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.jalnenex.tidyalbum.util.DimenUtils;

public class BounceGridView extends GridView {

	/**
	 * Converted to pixels once, when the view is built.
	 */
	private int bounceDistance = DimenUtils.dpToPx(100);
	
	public BounceGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BounceGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 세로 방향 최대 오버스크롤 거리를 bounceDistance로 고정한다.
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounceDistance, isTouchEvent);
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {		
		// Only forwards to GridView, so the over-scroll itself is handled there.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
