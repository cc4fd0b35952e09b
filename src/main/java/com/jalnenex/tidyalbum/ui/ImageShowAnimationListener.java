/*
 * Counterpart for the show animation. At the start the background animates with false. At the end
 * all items are undimmed, the image becomes visible and the menu's isSelected flag is set back to
 * false.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ImageShowAnimationListener extends AnimationEndAdapter {
	
	final RollSetupMenu menu;
	final ImageView imageView;
	
	ImageShowAnimationListener(RollSetupMenu menu, ImageView imageView) {
		this.menu = menu;
		this.imageView = imageView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		menu.undimAll();
		imageView.setVisibility(View.VISIBLE);
		
		menu.isSelected = false;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		menu.animateBackground(false);
	}

}
