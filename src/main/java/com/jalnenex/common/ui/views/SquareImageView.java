package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DimenUtils;

/**
 * 정사각형 이미지뷰
 * 뷰 id별로 처음 측정된 너비를 캐시해서 사용한다.
 */
public class SquareImageView extends ImageView {

	/**
	 * Static and keyed by view id, so all instances with the same id share one size. The width
	 * last measured is reused until the width measure spec changes.
	 */
	private static SparseIntArray sizeCache = new SparseIntArray();
	private static SparseIntArray widthSpecCache = new SparseIntArray();

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int id = this.getId();
		int newSize = sizeCache.get(id);
		// A missing id returns 0, which triggers a real measure pass.
		if(newSize <= 0 || widthSpecCache.get(id) != widthMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			newSize = this.getMeasuredWidth();
			sizeCache.put(id, newSize);
			widthSpecCache.put(id, widthMeasureSpec);

			String info = "WIDTH:" + newSize + "px. ";
			info += DimenUtils.pxToDp(newSize) + "dp(pxTodp) ";
			info += DimenUtils.pxToDpAlt(newSize) + "dp(pxTodp2) ";
		}

		// Height is always forced to the width.
		setMeasuredDimension(newSize, newSize);
	}
}
