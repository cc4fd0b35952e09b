/*
 * When the animation starts, scrolls the menu right by extraWidth, the offset
 * AlbumsSetupMenuLayoutListener computes from the close icon's width. When it ends, opens the
 * selected item and sets the image view to INVISIBLE (4), which keeps its layout space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsSetupMenuSlideOutListener extends AnimationEndAdapter {
    final ImageView imageView;
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuSlideOutListener(AlbumsSetupMenu menu, ImageView imageView) {
        this.menu = menu;
        this.imageView = imageView;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.openSelected();
        imageView.setVisibility(4);
    }

    public final void onAnimationStart(Animation animation) {
        menu.smoothScrollTo(menu.extraWidth, 0);
    }
}
