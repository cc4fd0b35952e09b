/*
 * Hides the selected view while the menu's show animation runs, then shows it again before fading
 * in the close icon.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MenuShowAnimationListener extends AnimationEndAdapter {
	
	final RollSetupMenu menu;
	
	MenuShowAnimationListener(RollSetupMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onAnimationEnd(Animation arg0) {
		// selectedView is shown before fadeInCloseIcon is called.
		menu.selectedView.setVisibility(View.VISIBLE);
		RollSetupMenu.fadeInCloseIcon(menu);
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
		// INVISIBLE rather than GONE keeps the view's layout space during the animation.
		menu.selectedView.setVisibility(View.INVISIBLE);
	}

}
