/*
 * Holds the tapped position for the length of an animation, then uses the selection listener's
 * activity to show that position.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

/**
 * Opens the tapped photo full screen once the thumbnail's bounce has finished.
 */
final class AlbumPhotoOpenAnimationListener extends AnimationEndAdapter {
    final AlbumPhotoSelectionListener listener;
    final int position;

    AlbumPhotoOpenAnimationListener(AlbumPhotoSelectionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // position is fixed when the listener is built, so a change to the list during the
        // animation does not move it.
        listener.activity.openPhotoDetail(position);
    }
}
