package com.jalnenex.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

/**
 * Window setup that the screens run once their views are bound.
 */
public final class ActivityHelper {

	/**
	 * Gives the status bar the plain black the screens' theme has on every version (from
	 * Lollipop on, the window would otherwise take the theme's colour). Contexts that are not
	 * activities have no window and are left as they are.
	 */
	public static void init(Context context) {
		if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			((Activity) context).getWindow().setStatusBarColor(Color.BLACK);
		}
	}
}
