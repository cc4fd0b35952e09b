package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * One of three click handlers that all call exitApp.
 */
final class HelpViewThirdClickListener
	implements View.OnClickListener {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewThirdClickListener(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpViewActivity.exitApp();
	}
}
