/*
 * Draws an ImageView with a state overlay and can force itself square. When selected it draws a
 * tint plus a centred badge bitmap; when only pressed it draws a different tint; otherwise it may
 * draw a translucent white cover. The badge bitmap is held through one static soft reference that
 * every instance shares, and onDraw reloads it if it has been collected. Square views take their
 * edge from a static per-id width cache, so only the first measure for a given id does a full
 * measure.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;

import java.lang.ref.SoftReference;

public class AlbumImageView extends ImageView {
	/**
	 * Static and keyed by view id, so every instance with the same id shares one entry; nothing
	 * here removes entries.
	 */
	private static SparseIntArray widthCache = new SparseIntArray();
	/**
	 * A soft reference lets the badge be reclaimed under memory pressure; onDraw reloads it when
	 * get() returns null.
	 */
	private static SoftReference<Bitmap> selectBitmapRef;

	private boolean selected = false;
	private boolean pressed = false;
	private boolean squared = false;
	private boolean whiteCover = false;

	private int selectedColor;
	private int pressedColor;
	private int selectedAndPressedColor;
	private int translucentWhiteColor;

	public AlbumImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColors();
	}

	public AlbumImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	private void initColors() {
		selectedColor = getContext().getResources().getColor(
				R.color.albumPhotoSelected);
		pressedColor = getContext().getResources().getColor(
				R.color.albumPhotoPressed);
		selectedAndPressedColor = getContext().getResources().getColor(
				R.color.albumPhotoSelectedAndPressed);
		translucentWhiteColor = getContext().getResources().getColor(
				R.color.albumPhotoTranslucentWhite);
		// Only the first instance decodes the badge; later ones reuse the shared reference.
		if (selectBitmapRef == null)
			loadSelectBitmap();
	}

	public void setSquared(boolean squared) {
		this.squared = squared;
	}

	@Override
	public void setSelected(boolean selected) {
		// Neither calls super nor invalidates, so the change shows only at the next redraw;
		// setSelectedAndInvalidate forces one.
		this.selected = selected;
	}

	final public void setSelectedAndInvalidate(boolean selected) {
		this.selected = selected;
		invalidate();
	}

	public void setWhiteCover(boolean whiteCover) {
		this.whiteCover = whiteCover;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.pressed = pressed;
		invalidate();
	}

	private void loadSelectBitmap() {
		selectBitmapRef = new SoftReference<Bitmap>(BitmapFactory.decodeResource(
				getContext().getResources(), R.drawable.album_btn_selectphoto));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Precedence is selected, then pressed, then white cover; a selected view ignores
		// whiteCover.
		if (selected) {
			canvas.drawColor(pressed ? selectedAndPressedColor : selectedColor);
			Bitmap bm = selectBitmapRef.get();
			if (bm == null) {
				loadSelectBitmap();
				bm = selectBitmapRef.get();
			}
			// Integer centring: a 201px view with a 60px badge places it at (201-60)/2 = 70.
			canvas.drawBitmap(bm,
					(this.getMeasuredWidth() - bm.getWidth()) / 2,
					(this.getMeasuredHeight() - bm.getHeight()) / 2, null);
		} else if (pressed) {
			canvas.drawColor(pressedColor);
		} else {
			if (whiteCover) {
				canvas.drawColor(translucentWhiteColor);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!squared) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Square views share one measured width per view id.
			final int id = this.getId();
			// SparseIntArray.get returns 0 for a missing id, so 0 means not yet measured; views
			// without an id all share the View.NO_ID entry.
			int width = widthCache.get(id);
			if (width <= 0) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				width = getMeasuredWidth();
				widthCache.put(id, width);
				final String tg = "WIDTH:" + width + "px. " + DimenUtils.pxToDp(width) + "dp(pxTodp) "
						+ DimenUtils.pxToDpAlt(width) + "dp(pxTodp2) ";
			}
			// Height is forced to equal the cached width, ignoring heightMeasureSpec, even when
			// the cache value came from another view.
			setMeasuredDimension(width, width);
		}
	}

}
