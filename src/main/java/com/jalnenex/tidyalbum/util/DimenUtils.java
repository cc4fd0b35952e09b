package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.Globals;

/**
 * dp / px conversions with the display values that TidyAlbumApplication stores in Globals.
 */
public final class DimenUtils {

	public static int dpToPx(int dp) {
		return (int) (dp * Globals.density + 0.5F);
	}

	public static float dpToPxFloat(float dp) {
		return dp * Globals.density;
	}

	public static float pxToDp(int px) {
		return px / Globals.density;
	}

	/**
	 * Uses the physical horizontal dpi (Globals.dpiScale = xdpi / 160) instead of the density.
	 */
	public static float pxToDpAlt(int px) {
		return px / Globals.dpiScale;
	}
}
