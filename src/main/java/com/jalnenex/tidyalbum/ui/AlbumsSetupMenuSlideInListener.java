/*
 * Reverses the slide-out. When the animation starts, the menu scrolls back to x 0. When it ends,
 * the other panels fade in, the image view becomes VISIBLE (0) again, and isSelected is cleared so
 * a new item can be selected.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsSetupMenuSlideInListener extends AnimationEndAdapter {
    final ImageView imageView;
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuSlideInListener(AlbumsSetupMenu menu, ImageView imageView) {
        this.menu = menu;
        this.imageView = imageView;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.fadeInOtherPanels();
        imageView.setVisibility(0);
        menu.isSelected = false;
    }

    public final void onAnimationStart(Animation animation) {
        menu.smoothScrollTo(0, 0);
    }
}
