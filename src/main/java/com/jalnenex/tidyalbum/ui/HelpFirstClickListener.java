/*
 * Tapping the bound view calls openTutorial on the held help activity; the listener keeps no other
 * state.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class HelpFirstClickListener
	implements View.OnClickListener {
	final Menu_HelpActivity_ helpActivity;
	HelpFirstClickListener(Menu_HelpActivity_ activity) {
		helpActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		helpActivity.openTutorial();
	}
}
