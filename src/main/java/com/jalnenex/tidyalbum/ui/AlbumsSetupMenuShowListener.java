/*
 * When the animation ends, shows the menu's current view and fades in the close icon. Only when
 * currentIndex is 0 does it also fade in the search layout; any other index leaves that layout
 * untouched.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsSetupMenuShowListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuShowListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.currentView.setVisibility(0);
        menu.fadeInCloseIcon();
        if (menu.currentIndex == 0) {
            menu.fadeInView(menu.searchLayout);
        }
    }
}
