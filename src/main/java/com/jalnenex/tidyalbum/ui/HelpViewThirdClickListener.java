package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Tapping the bound view opens the store page to rate the app.
 */
final class HelpViewThirdClickListener
	implements View.OnClickListener {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewThirdClickListener(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpViewActivity.rateTidy(view);
	}
}
