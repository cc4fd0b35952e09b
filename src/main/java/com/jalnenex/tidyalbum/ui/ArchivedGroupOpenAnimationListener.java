/*
 * Runs when a thumbnail's tap animation in Menu_ArchivedPhotosGroupActivity ends. Outside select
 * mode it opens the archived photo viewer for the activity's groupPosition and this photo
 * position. In select mode it toggles that photo's selection instead. The choice reads selectMode
 * at animation end, not at the moment of the tap.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ArchivedGroupOpenAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final int position;
    final View view;

    ArchivedGroupOpenAnimationListener(Menu_ArchivedPhotosGroupActivity menu_ArchivedPhotosGroupActivity, int i, View view) {
        this.activity = menu_ArchivedPhotosGroupActivity;
        this.position = i;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!this.activity.selectMode) {
            Menu_ArchivedPhotoActivity_.intentBuilder(this.activity.mContext).withGroupPosition(this.activity.groupPosition).withPhotoPosition(this.position).launch();
        } else {
            Menu_ArchivedPhotosGroupActivity.togglePhotoSelected(this.activity, this.position, (AlbumImageView) this.view);
        }
    }
}
