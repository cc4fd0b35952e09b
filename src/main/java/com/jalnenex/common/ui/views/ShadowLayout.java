/*
 * Paints a soft shadow beneath each visible child whose alpha is not zero, offset down and right
 * by an amount set through setShadowDepth. init renders a blurred rounded rectangle once into a
 * bitmap, and onDraw stretches it to each child's size under that child's transform matrix.
 */
package com.jalnenex.common.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * 아이템 애니메이션시 그림자를 보여줄 레이아웃
 */
public class ShadowLayout extends RelativeLayout {

	private float shadowDepth;
	private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap shadowBitmap;

	private static final RectF shadowRect = new RectF(0, 0, 200, 200);
	/**
	 * 12 px larger than shadowRect, so after the 6 px translate the 6 px blur stays inside the
	 * bitmap on every side.
	 */
	private static final Rect shadowSourceRect = new Rect(0, 0, 212, 212);
	/**
	 * Static and changed in onDraw, so all instances share this one scratch rect.
	 */
	private static RectF shadowDrawRect = new RectF(0, 0, 0, 0);

	public ShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setStyle(Paint.Style.FILL);
		// ViewGroups skip onDraw by default; this turns it on so the shadows get painted.
		setWillNotDraw(false);


		//create shadow image
		shadowBitmap = Bitmap.createBitmap(shadowSourceRect.width(), shadowSourceRect.height(), Bitmap.Config.ARGB_8888);
		Canvas shadowCanvas = new Canvas(shadowBitmap);
		shadowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
		shadowCanvas.translate(6, 6);
		shadowCanvas.drawRoundRect(shadowRect, shadowRect.width() / 40, shadowRect.height() / 40,
				shadowPaint);
	}

	public void setShadowDepth(float depth) {
		if(depth != shadowDepth) {
			shadowDepth = depth;
			// Deeper shadows are fainter: depth 0 gives alpha 250, 0.5 gives 175 and 1 gives 100.
			shadowPaint.setAlpha((int)(150 * (1 - shadowDepth) + 100));
			invalidate();
		}
	}

	@TargetApi(11)
	@Override
	protected void onDraw(Canvas canvas) {
		for(int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// On older platforms child alpha is read through AnimatorProxy, where nineoldandroids
			// animations keep it.
			if((child.getVisibility() == View.VISIBLE) &&
					((AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(child).getAlpha() :
					child.getAlpha()) != 0)) {
				// Depth 0.5 shifts the shadow 40 px; concatenating the child's matrix makes it
				// follow the child's scale and rotation.
				final int shadowSpace = (int) (80 * shadowDepth);

				canvas.save();
				canvas.translate(child.getLeft() + shadowSpace, child.getTop() + shadowSpace);
				canvas.concat(child.getMatrix());
				shadowDrawRect.right = child.getWidth();
				shadowDrawRect.bottom = child.getHeight();
				canvas.drawBitmap(shadowBitmap, shadowSourceRect, shadowDrawRect, shadowPaint);
				canvas.restore();
			}
		}
	}

}
