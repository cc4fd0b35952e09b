package com.jalnenex.common.ui.views;

import android.view.View;

/**
 * Shows or hides a view, touching it only when its visibility has to change.
 */
public final class ViewVisibility {

	/**
	 * true makes an INVISIBLE or GONE view VISIBLE; false makes a VISIBLE view GONE. A null view (one a
	 * panel has removed for good, e.g. PhotoMoveBottomLayer.setForAlbum) is left alone.
	 */
	public static void setVisible(View view, boolean visible) {
		if (view == null) {
			return;
		}
		if (visible && (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)) {
			view.setVisibility(View.VISIBLE);
		}
		if (!visible && view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}

	public static boolean isVisible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
