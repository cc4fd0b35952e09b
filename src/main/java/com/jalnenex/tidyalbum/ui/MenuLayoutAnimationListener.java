/*
 * After a layout animation ends, recomputes the menu's offset and base width and refreshes its
 * layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.util.DimenUtils;

final class MenuLayoutAnimationListener extends AnimationEndAdapter {

	final RollSetupMenu menu;

	MenuLayoutAnimationListener(RollSetupMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// Recalculate the widths from the close icon, then lay out again
		menu.extraOffset = menu.closeIcon.getWidth() + DimenUtils.dpToPx(20);
		menu.baseWidth = Globals.screenWidth - menu.extraOffset;
		menu.refreshLayout();
	}

}
