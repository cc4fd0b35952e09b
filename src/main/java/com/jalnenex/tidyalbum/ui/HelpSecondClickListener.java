/*
 * Tapping the bound view calls sendFeedbackEmail on the held help activity; nothing else happens
 * here.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class HelpSecondClickListener
	implements View.OnClickListener {
	final Menu_HelpActivity_ helpActivity;
	HelpSecondClickListener(Menu_HelpActivity_ activity) {
		helpActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpActivity.sendFeedbackEmail();
	}
}
