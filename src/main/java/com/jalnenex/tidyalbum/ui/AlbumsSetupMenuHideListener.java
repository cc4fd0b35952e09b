/*
 * Sets the whole setup menu to GONE (8) when its animation ends, so the menu vanishes only after
 * the animation has played.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsSetupMenuHideListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuHideListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.setVisibility(8);
    }
}
