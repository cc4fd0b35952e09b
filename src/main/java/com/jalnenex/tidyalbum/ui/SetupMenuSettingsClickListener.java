/*
 * Click listener that calls selectSettings on the stored menu for every click. The clicked view is
 * ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SetupMenuSettingsClickListener implements View.OnClickListener {

	final RollSetupMenu_ menu;

	SetupMenuSettingsClickListener(RollSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View arg0) {
		menu.selectSettings();
	}
}
