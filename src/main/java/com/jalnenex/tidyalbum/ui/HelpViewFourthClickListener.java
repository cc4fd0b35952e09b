/*
 * Tapping the bound view calls closeView on the held help view activity; nothing else happens
 * here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class HelpViewFourthClickListener
	implements View.OnClickListener {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewFourthClickListener(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpViewActivity.closeView();
	}
}
