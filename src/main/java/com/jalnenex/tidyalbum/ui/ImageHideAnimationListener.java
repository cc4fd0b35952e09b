/*
 * Drives the menu around an image's hide animation. At the start the menu background animates with
 * true. At the end the selected item is opened and the image is made invisible while keeping its
 * layout space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ImageHideAnimationListener extends AnimationEndAdapter {
	
	final RollSetupMenu menu;
	final ImageView imageView;
	
	ImageHideAnimationListener(RollSetupMenu menu, ImageView imageView) {
		this.menu = menu;
		this.imageView = imageView;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		menu.openSelected();
		imageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
		menu.animateBackground(true);
	}

}
