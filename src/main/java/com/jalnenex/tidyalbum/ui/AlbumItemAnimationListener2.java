/*
 * When the bounce started by AlbumItemClickListener2 ends, passes that listener's position and
 * album to the adapter's listener through onAlbumSelected, so selection is reported only after the
 * animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumItemAnimationListener2 extends AnimationEndAdapter {
    final AlbumItemClickListener2 itemClick;

    AlbumItemAnimationListener2(AlbumItemClickListener2 itemClickListener2) {
        this.itemClick = itemClickListener2;
    }

    public final void onAnimationEnd(Animation animation) {
        AlbumThumbAdapter albumlistadapter = itemClick.adapter;
        albumlistadapter.listener.onAlbumSelected(itemClick.position, itemClick.album);
    }
}
