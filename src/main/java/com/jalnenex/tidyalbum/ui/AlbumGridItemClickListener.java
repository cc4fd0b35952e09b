/*
 * Click listener for a selectable album cell: it plays the item_bounce animation on the cell and
 * leaves the selection report to AlbumGridItemAnimationListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

final class AlbumGridItemClickListener implements View.OnClickListener {
  final AlbumGridAdapter2 adapter;
  final int position;
  final Album album;

  AlbumGridItemClickListener(AlbumGridAdapter2 adapter, int position, Album album) {
    this.adapter = adapter;
    this.position = position;
    this.album = album;
  }

  @Override
  public final void onClick(View view) {
    Animation animation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.item_bounce);
    // Fill-after off, so the cell returns to its normal state when the bounce ends.
    animation.setFillAfter(false);
    // The album is reported from this listener's end callback, not from onClick.
    animation.setAnimationListener(new AlbumGridItemAnimationListener(this));
    view.startAnimation(animation);
  }
}
