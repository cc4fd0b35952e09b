/*
 * Changes a view's visibility around an animation according to show. When showing, the view
 * becomes VISIBLE (0) as the animation starts, so it can be seen animating in. When hiding, it
 * becomes GONE (8) only after the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class VisibilityAnimationListener extends AnimationEndAdapter {
    final AlbumsActivity activity;
    final boolean show;
    final View view;

    VisibilityAnimationListener(AlbumsActivity activity, boolean show, View view) {
        this.activity = activity;
        this.show = show;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        if (!show) {
            view.setVisibility(8);
        }
    }

    public final void onAnimationStart(Animation animation) {
        if (show) {
            view.setVisibility(0);
        }
    }
}
