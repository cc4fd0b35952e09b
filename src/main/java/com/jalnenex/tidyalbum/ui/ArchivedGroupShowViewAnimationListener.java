/*
 * Makes the stored view visible with View.VISIBLE (0) only once its animation ends, so the view
 * keeps its earlier state while the animation is still running.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ArchivedGroupShowViewAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final View view;

    ArchivedGroupShowViewAnimationListener(Menu_ArchivedPhotosGroupActivity menu_ArchivedPhotosGroupActivity, View view) {
        this.activity = menu_ArchivedPhotosGroupActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(0);
    }
}
