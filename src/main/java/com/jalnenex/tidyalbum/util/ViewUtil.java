package com.jalnenex.tidyalbum.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Called from the screens' onDestroy with the window's decor view.
 */
public final class ViewUtil {

	/**
	 * Detaches the drawables of the whole view tree from their views and empties the view groups
	 * (not AdapterViews, which don't allow it), so the bitmaps can be collected.
	 */
	public static void unbindDrawables(View view) {
		if (view == null) {
			return;
		}
		Drawable background = view.getBackground();
		if (background != null) {
			background.setCallback(null);
		}
		if (view instanceof ImageView) {
			Drawable drawable = ((ImageView) view).getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
