/*
 * At the end of a view animation, applies the requested final visibility to the view, and only
 * then clears the activity's isRunning flag, once the view has its final state.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class HideViewAnimListener extends AnimationEndAdapter {

    private final PhotoInfoActivity activity;
    private final View view;
    private final int visibility;

    HideViewAnimListener(PhotoInfoActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
        activity.isRunning = false;
    }
}
