/*
 * When the menu's close animation ends, the whole menu is set to GONE, so it no longer takes
 * layout space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MenuCloseAnimationListener extends AnimationEndAdapter {

	final RollSetupMenu menu;
	
	MenuCloseAnimationListener(RollSetupMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// Gone from screen
		menu.setVisibility(View.GONE);
	}

}
