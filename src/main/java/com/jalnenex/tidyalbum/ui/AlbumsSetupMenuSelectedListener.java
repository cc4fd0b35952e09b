package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

/**
 * Ends the selected panel's slide up: the close icon fades out next, and its fade-out listener
 * opens the panel's screen.
 */
final class AlbumsSetupMenuSelectedListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuSelectedListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.fadeOutCloseIcon();
    }
}
