package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

/**
 * Applies the final visibility only after the fade ends, so the view stays shown while fading,
 * then clears the activity's running flag.
 */
final class InfoFadeAnimationListener extends AnimationEndAdapter {
    final View view;
    final int visibility;
    final Intent_ProcessView_PhotoInfoActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
        Intent_ProcessView_PhotoInfoActivity.clearRunning(activity);
    }

    InfoFadeAnimationListener(Intent_ProcessView_PhotoInfoActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }
}
