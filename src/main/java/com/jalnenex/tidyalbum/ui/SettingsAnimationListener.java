/*
 * When an animation ends, applies the stored visibility to the target view, reruns the settings
 * activity's purchase check, and then clears its isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class SettingsAnimationListener extends AnimationEndAdapter {

    final Menu_SettingsActivity activity;
    final int visibility;
    final View target;

    SettingsAnimationListener(Menu_SettingsActivity paramMenu_SettingsActivity, View paramView, int paramInt) {
        this.activity = paramMenu_SettingsActivity;
        this.target = paramView;
        this.visibility = paramInt;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        this.target.setVisibility(this.visibility);
        this.activity.checkPurchase();
        // The flag is cleared only after the visibility and the purchase check, so it stays set
        // until every end step has run.
        this.activity.isRunning = false;
    }
}
