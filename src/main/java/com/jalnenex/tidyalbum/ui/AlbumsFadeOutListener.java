/*
 * When a fade animation ends, hides the albums screen's blur layout, which keeps its layout space,
 * and clears its background drawable so the view no longer holds it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumsFadeOutListener extends AnimationEndAdapter {
    final AlbumsActivity activity;

    AlbumsFadeOutListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }


    public final void onAnimationEnd(Animation animation) {
        activity.blurLayout.setVisibility(View.INVISIBLE);
        activity.blurLayout.setBackgroundDrawable(null);
    }
}
