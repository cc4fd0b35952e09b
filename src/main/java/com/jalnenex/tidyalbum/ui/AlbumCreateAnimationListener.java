/*
 * When the animation it listens to ends, hides the soft keyboard shown for albumTitleEdit and then
 * finishes the activity, so the activity finishes only after the animation has played.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumCreateAnimationListener extends AnimationEndAdapter {
    final AlbumCreateActivity activity;

    AlbumCreateAnimationListener(AlbumCreateActivity albumCreateActivity) {
        activity = albumCreateActivity;
    }

    /**
     * The keyboard is hidden before finish, while the title field still supplies its window token.
     */
    public final void onAnimationEnd(Animation animation) {
        ((InputMethodManager) activity.mContext.getSystemService("input_method")).hideSoftInputFromWindow(activity.albumTitleEdit.getWindowToken(), 0);
        activity.finish();
    }

    /**
     * Nothing happens at animation start.
     */
    public final void onAnimationStart(Animation animation) {
    }
}
