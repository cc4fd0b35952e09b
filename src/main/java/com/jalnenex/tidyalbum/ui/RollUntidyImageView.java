/*
 * A square image view that draws the roll's selection and press overlays on top of its image.
 * Every instance shares one checkmark bitmap through a static soft reference. The bitmap is loaded
 * on first construction and reloaded in onDraw if the garbage collector has cleared it. Measuring
 * caches the width per view id in static maps and sets the height equal to the width.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;

import java.lang.ref.SoftReference;

public class RollUntidyImageView extends ImageView {

	/**
	 * Shared across all instances; the soft reference may be cleared under memory pressure, so
	 * readers must handle a null bitmap.
	 */
	static SoftReference<Bitmap> bitmapCache;
	int pressedColor;
	int selectedPressedColor;
	int selectedColor;

	private boolean selectedState = false;
	private boolean pressedState = false;
	
	/**
	 * Widths are cached per view id, so all views with the same id, including views with no id,
	 * share the width last measured, until the width measure spec changes. A zero width counts
	 * as not cached.
	 */
	static SparseIntArray widthCache = new SparseIntArray();
	private static SparseIntArray widthSpecCache = new SparseIntArray();
	
	public RollUntidyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initColors(context);
		
	}

	public RollUntidyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initColors(context);
	}

	private void initColors(Context context) {

		Resources r = context.getResources();
		selectedColor = r.getColor(R.color.rollPhotoSelected);
		pressedColor = r.getColor(R.color.rollPhotoPressed);
		selectedPressedColor = r.getColor(R.color.rollPhotoSelectedAndPressed);
		
		if(bitmapCache == null)
			loadSelectBitmap();
	}
	
	/**
	 * Replaces View's selection handling without calling super. It only records the state and
	 * requests no redraw, unlike setSelectedState.
	 */
	@Override
	public void setSelected(boolean selected) {

		selectedState = selected;
		pressedState = false;
	}
	
	public final void setSelectedState(boolean selected) { 

		selectedState = selected;
		pressedState = false;
		invalidate();
	}
	
	/**
	 * The pressed flag stays true until a setSelected or setSelectedState call clears it.
	 */
	public final void setPressedState() {

		pressedState = true;
		invalidate();
	}
	
	private void loadSelectBitmap() { 

		Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), 
				R.drawable.album_btn_selectphoto);
		bitmapCache = new SoftReference<Bitmap>(bitmap);
	}
	
	@Override
	protected void onDraw(Canvas canvas) { 
		super.onDraw(canvas);
		
		// Selection takes priority over press. The tint is drawn over the image, then the icon is
		// centered; a 300 px view with a 60 px icon draws it at offset 120, 120.
		if(selectedState) {
			// Draw with a background color filter
			canvas.drawColor(pressedState ? selectedPressedColor : selectedColor);

			Bitmap bitmap = bitmapCache.get();
			if(bitmap == null) {
				loadSelectBitmap();
				bitmap = bitmapCache.get();
			}
			// Draw the center icon
			canvas.drawBitmap(bitmap, (getMeasuredWidth() - bitmap.getWidth())/2, 
					(getMeasuredHeight() - bitmap.getHeight())/2, null);

		} else if(pressedState) {
			canvas.drawColor(pressedColor);
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		int id = getId();
		width = widthCache.get(id);
		// Measures again when no positive width is cached for this id or the width spec differs
		// from the last one seen.
		if(width <= 0 || widthSpecCache.get(id) != widthMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			width = getMeasuredWidth();
			widthCache.put(id, width);
			widthSpecCache.put(id, widthMeasureSpec);
	        String debugInfo = "WIDTH:"+width+"px. "+DimenUtils.pxToDp(width)+"dp(pxTodp) "+DimenUtils.pxToDpAlt(width)+"dp(pxTodp2) ";
		}
		// Height is forced to the width, so the view is always square.
		setMeasuredDimension(width, width);
	}
	

}
