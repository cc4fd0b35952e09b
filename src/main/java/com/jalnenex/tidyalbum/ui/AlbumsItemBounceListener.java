/*
 * After the squeeze bounce ends, starts Menu_NewAlbumActivity_ with callFromMain set to "y" and
 * applies a slide-in-right and fade-out transition; animation start does nothing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;

final class AlbumsItemBounceListener extends AnimationEndAdapter {
    final AlbumsItemClickListener itemClick;

    AlbumsItemBounceListener(AlbumsItemClickListener itemclicklistener) {
        this.itemClick = itemclicklistener;
    }


    public final void onAnimationEnd(Animation animation) {
        Menu_NewAlbumActivity_.intentBuilder(itemClick.activity.mContext).withCallFromMain("y").start();
        // The transition override comes right after start so it applies to that launch.
        itemClick.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    public final void onAnimationStart(Animation animation) {

    }
}
