/*
 * Tapping the bound view calls closeHelp on the held help activity; nothing else happens.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class HelpThirdClickListener
	implements View.OnClickListener {
	final Menu_HelpActivity_ helpActivity;
	HelpThirdClickListener(Menu_HelpActivity_ activity) {
		helpActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpActivity.closeHelp();
	}
}
