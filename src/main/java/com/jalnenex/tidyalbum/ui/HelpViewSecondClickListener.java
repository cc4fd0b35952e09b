package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Tapping the bound view opens a mail to the team.
 */
final class HelpViewSecondClickListener
	implements View.OnClickListener {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewSecondClickListener(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpViewActivity.callHelloTeamTidy(view);
	}
}
