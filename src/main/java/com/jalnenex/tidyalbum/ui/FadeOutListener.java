/*
 * Sets the view to INVISIBLE (4) at animation end, keeping its layout space; FadeHelper's shorter
 * fadeOut overloads attach it so the faded view stays hidden.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class FadeOutListener extends AnimationEndAdapter {
    final View view;

    FadeOutListener(View view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(4);
    }
}
