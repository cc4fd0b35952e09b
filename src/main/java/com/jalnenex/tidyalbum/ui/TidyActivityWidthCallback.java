/*
 * Panel controller that shows the activity's blank left menu spacer at a given width, and removes
 * it from layout with GONE on hide.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

final class TidyActivityWidthCallback implements PanelController {

	final RollTidyActivity activity;

	TidyActivityWidthCallback(RollTidyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Show the side panel with the given width
	 */
	@Override
	public final void show(int width) {
		activity.menuLeftBlank.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = activity.menuLeftBlank.getLayoutParams();
		lp.width = width;
		// The params are set back on the view so the new width takes effect.
		activity.menuLeftBlank.setLayoutParams(lp);
	}

	@Override
	public final void hide() {
		activity.menuLeftBlank.setVisibility(View.GONE);
	}

}
