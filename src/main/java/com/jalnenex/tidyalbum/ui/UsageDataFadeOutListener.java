package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class UsageDataFadeOutListener extends AnimationEndAdapter {

    final Menu_SettingsUsageDataActivity activity;
    final int visibility;
    final View view;

    UsageDataFadeOutListener(final Menu_SettingsUsageDataActivity context, final View v, final int param) {
        activity = context;
        view = v;
        visibility = param;
    }

    /**
     * Visibility changes only once the fade ends, so the view stays drawn during it; resetRunning
     * runs after.
     */
    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.setVisibility(visibility);
        Menu_SettingsUsageDataActivity.resetRunning(activity);
    }
}
