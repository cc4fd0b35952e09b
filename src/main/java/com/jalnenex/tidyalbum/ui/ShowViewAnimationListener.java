/*
 * Animation-end callback that sets its target view to VISIBLE when the animation finishes, so the
 * view appears only after the animation has run.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ShowViewAnimationListener extends AnimationEndAdapter
{
    final Intent_ProcessPickAlbumActivity activity;
    final View view;

    ShowViewAnimationListener(Intent_ProcessPickAlbumActivity pickAlbumActivity, View targetView)
    {
        super();
        activity = pickAlbumActivity;
        view = targetView;
    }

    public final void onAnimationEnd(Animation animation)
    {
        view.setVisibility(View.VISIBLE);
    }
}
