/*
 * When the hide animation ends, the selected view is removed from layout with GONE and the close
 * icon starts fading out.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class MenuHideAnimationListener extends AnimationEndAdapter {
	
	final RollSetupMenu menu;
	
	MenuHideAnimationListener(RollSetupMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onAnimationEnd(Animation arg0) {
		menu.selectedView.setVisibility(View.GONE);
		
		RollSetupMenu.fadeOutCloseIcon(menu);
	}
}
