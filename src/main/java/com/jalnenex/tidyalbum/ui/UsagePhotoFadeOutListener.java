package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class UsagePhotoFadeOutListener extends AnimationEndAdapter {

    final Menu_SettingsUsagePhotoActivity activity;
    final View view;
    final int visibility;

    UsagePhotoFadeOutListener(final Menu_SettingsUsagePhotoActivity context, final View v, final int param) {
        activity = context;
        view = v;
        visibility = param;
    }

    /**
     * Visibility changes only once the fade ends, so the view stays drawn during it; clearRunning
     * runs after.
     */
    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.setVisibility(visibility);
        Menu_SettingsUsagePhotoActivity.clearRunning(activity);
    }
}
