/*
 * Hides a view once its fade-out animation ends, so the view stays drawn while fading and is then
 * dropped from the layout.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumFadeOutListener extends AnimationEndAdapter {
    final View view;
    final AlbumActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    AlbumFadeOutListener(AlbumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
