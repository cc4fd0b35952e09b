package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumAnimationListener extends AnimationEndAdapter {
    final AlbumActivity activity;

    AlbumAnimationListener(AlbumActivity paramAlbumActivity) {
        this.activity = paramAlbumActivity;
    }

    /**
     * The edit button becomes visible as the animation starts, not when it ends.
     */
    public void onAnimationStart(Animation paramAnimation) {
        activity.editButton.setVisibility(View.VISIBLE);
    }

    /**
     * Scroll bars and the info view return only after the slide finishes. Editing is allowed again before
     * the sort button fades in.
     */
    public void onAnimationEnd(Animation animation) {
        activity.photoListView.setVerticalScrollBarEnabled(true);
        activity.photoListView.setHorizontalScrollBarEnabled(true);
        activity.infoView.setVisibility(View.VISIBLE);
        activity.editAllowed = true;
        FadeHelper.fadeIn(activity.mContext, activity.sortButton);
    }
}
