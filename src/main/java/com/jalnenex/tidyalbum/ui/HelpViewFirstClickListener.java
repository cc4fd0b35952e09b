package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Tapping the bound view opens the mail form with the view's tag as subject.
 */
final class HelpViewFirstClickListener
	implements View.OnClickListener {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewFirstClickListener(Menu_HelpViewActivity_ activity) {
		helpViewActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpViewActivity.callEmailForm(view);
	}
}
