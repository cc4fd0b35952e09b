/*
 * Calls hide on the setup menu when the animation it is attached to ends, so hiding waits until
 * that animation has finished.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsSetupMenuAnimEndListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuAnimEndListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    public final void onAnimationEnd(Animation animation) {
        menu.hide();
    }
}
