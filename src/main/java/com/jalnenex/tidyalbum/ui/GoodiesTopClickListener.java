/*
 * Tapping the bound view ends the goodies screen with its result by calling finishWithResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class GoodiesTopClickListener
	implements View.OnClickListener {
	final Menu_GoodiesActivity_ goodiesActivity;
	GoodiesTopClickListener(Menu_GoodiesActivity_ activity) {
		goodiesActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		goodiesActivity.finishWithResult();
	}
}
