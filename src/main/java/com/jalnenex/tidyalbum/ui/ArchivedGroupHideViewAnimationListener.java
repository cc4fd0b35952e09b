/*
 * Hides the stored view with View.GONE (8) when its animation ends, so the view keeps its layout
 * space while the animation plays and gives it up only afterwards.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ArchivedGroupHideViewAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final View view;

    ArchivedGroupHideViewAnimationListener(Menu_ArchivedPhotosGroupActivity menu_ArchivedPhotosGroupActivity, View view) {
        this.activity = menu_ArchivedPhotosGroupActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(8);
    }
}
