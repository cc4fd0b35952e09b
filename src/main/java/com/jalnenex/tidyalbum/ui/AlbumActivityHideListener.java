/*
 * Sets the given view to GONE (8) once its animation ends, so it disappears and stops taking
 * layout space only after the animation has played.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumActivityHideListener extends AnimationEndAdapter {
    final AlbumActivity activity;
    final View view;

    AlbumActivityHideListener(AlbumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(8);
    }
}
