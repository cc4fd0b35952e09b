/*
 * Full-screen dimming layer with an optional see-through hole that spotlights one region.
 * setCircleHole and setRectangleHole each store the shape, redraw, reset holeDismissed and install
 * a touch listener for that shape. Each draw rebuilds an offscreen mask bitmap: it fills the
 * bitmap with translucent black, clears the hole with a CLEAR paint and copies the result onto the
 * view canvas.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;

public class OverlayView extends View {
	
	private int bgColor;
	private Paint clearPaint;
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	Executable closeCallback;
	
	boolean holeDismissed;

	float holeX;
	float holeY;
	float holeRadius;
	Rect rect;
	
	private boolean hasHole;
	
	public OverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Starts fully transparent, so nothing shows until the alpha is raised.
		ViewHelper.setAlpha(this, 0f);
		bgColor = getContext().getResources().getColor(R.color.translucentBlack);
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setColor(0);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		// The mask is sized from the Globals screen dimensions, not from the view's own size, and
		// is drawn at (0,0).
		maskBitmap = Bitmap.createBitmap(Globals.screenWidth, Globals.screenHeight, Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas(maskBitmap);
	}
	
	boolean dismissHole() {
		holeDismissed = true;
		return true;
	}
	
	// Hit test against the circular hole, with a 10dp margin around it
	boolean isInsideCircleHole(float x, float y) {
		// The test is a square, not a circle. With a hole at (100,100), radius 40 and a 30px
		// margin, any x and y from 30 to 170 pass, corners included.
		float margin = DimenUtils.dpToPx(10);
		return x >= holeX - holeRadius - margin && x <= holeX + holeRadius + margin && y >= holeY - holeRadius - margin
				&& y <= margin + (holeY + holeRadius);
	}
	
	boolean isInsideRectHole(float x, float y) {
		return rect.contains((int) x, (int) y);
	}
	
	public final void setCircleHole(float x, float y, float radius) {
		hasHole = true;
		holeX = x;
		holeY = y;
		holeRadius = radius;
		invalidate();
		holeDismissed = false;
		setOnTouchListener(new OverlayTapTouchListener(this));
	}
	
	public void setRectangleHole(Rect rect) {
		hasHole = true;
		this.rect = rect;
		invalidate();
		holeDismissed = false;
		setOnTouchListener(new OverlayTouchListener(this));
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The hole is punched into this offscreen bitmap rather than the view canvas, so CLEAR
		// removes only the dim layer and the content beneath shows through.
		maskBitmap.eraseColor(Color.TRANSPARENT);
		maskCanvas.drawColor(bgColor);
		if (hasHole) {
			// A rectangle is checked first. A circle is drawn only when its radius, x and y are
			// all above zero, so a hole centred at x 0 draws nothing.
			if (rect != null) {
				maskCanvas.drawRect(rect, clearPaint);
			} else if (holeRadius > 0 && holeX > 0 && holeY > 0) {
				maskCanvas.drawCircle(holeX, holeY, holeRadius, clearPaint);
			}
		}
		canvas.drawBitmap(maskBitmap, 0, 0, null);
	}
	
	void setCloseCallback(Executable executable) {
		closeCallback = executable;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BitmapUtils.recycleBitmap(maskBitmap);
	}
}
