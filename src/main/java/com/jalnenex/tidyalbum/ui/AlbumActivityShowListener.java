/*
 * Sets the given view to VISIBLE (0) once the animation it listens to ends, so the view is shown
 * only after that animation finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumActivityShowListener extends AnimationEndAdapter {
    final AlbumActivity activity;
    final View view;

    AlbumActivityShowListener(AlbumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(0);
    }
}
