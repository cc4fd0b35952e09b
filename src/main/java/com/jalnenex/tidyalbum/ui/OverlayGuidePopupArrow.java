/*
 * Draws a filled triangle pointing up over a transparent background, sized to the view, with its
 * base along the bottom edge and its tip at the top centre, painted in the alertBG color.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;

public class OverlayGuidePopupArrow extends LinearLayout {

	Paint arrowPaint;
	
	public OverlayGuidePopupArrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
    }
    
	public OverlayGuidePopupArrow(Context context, AttributeSet attrs, int layoutBackground) {
		super(context, attrs, layoutBackground);
		initPaint(context);
    }
	
	private void initPaint(Context context) {
		setBackgroundColor(Color.TRANSPARENT);
		arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		arrowPaint.setColor(context.getResources().getColor(R.color.alertBG));
		arrowPaint.setStrokeWidth(DimenUtils.dpToPx(1));
	}
	
	@Override
    protected void onDraw(Canvas canvas){
		// Example: a 20 by 10 view gives the points (0,10), (20,10) and (10,0). The path is left
		// open, and the fill closes it.
		float width = getMeasuredWidth();
		float height = getMeasuredHeight();
        Path path = new Path();
        path.moveTo(0f, height);
        path.lineTo(width, height);
        path.lineTo(width / 2f, 0f);
        canvas.drawPath(path, arrowPaint);
    }
}
