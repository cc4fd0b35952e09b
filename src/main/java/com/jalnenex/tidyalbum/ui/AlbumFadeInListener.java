/*
 * Animation-end callback that switches the target view to VISIBLE when the animation it is
 * attached to finishes, so the view stays hidden until the animation has run.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumFadeInListener extends AnimationEndAdapter
{
    final AlbumActivity activity;
    final View view;

    AlbumFadeInListener(AlbumActivity albumActivity, View targetView)
    {
        super();
        activity = albumActivity;
        view = targetView;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
