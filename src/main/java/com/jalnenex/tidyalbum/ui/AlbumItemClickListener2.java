/*
 * Holds one grid item's adapter, position and album. A click plays the item_bounce animation on
 * the clicked view, and AlbumItemAnimationListener2 reports the selection when it ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

final class AlbumItemClickListener2 implements View.OnClickListener {
    final AlbumThumbAdapter adapter;
    final int position;
    final Album album;

    AlbumItemClickListener2(AlbumThumbAdapter albumListAdapter, int position, Album album) {
        this.adapter = albumListAdapter;
        this.position = position;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        // Each click loads a new Animation with its own listener bound to this item's fields.
        final Animation scale = AnimationUtils.loadAnimation(adapter.context, R.anim.item_bounce);
        // With fill-after off, the view drops the bounce transform once the animation ends instead
        // of keeping its last frame.
        scale.setFillAfter(false);
        AlbumItemAnimationListener2 scaleListener = new AlbumItemAnimationListener2(this);

        scale.setAnimationListener(scaleListener);
        view.startAnimation(scale);
    }
}
