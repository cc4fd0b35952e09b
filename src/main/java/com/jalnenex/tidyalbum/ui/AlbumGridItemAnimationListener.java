/*
 * Animation-end callback for a tapped grid cell: it reports the cell's position and album to the
 * adapter's AlbumSelectListener, so selection happens only after the bounce finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class AlbumGridItemAnimationListener extends AnimationEndAdapter {
  final AlbumGridItemClickListener itemListener;

  AlbumGridItemAnimationListener(AlbumGridItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.itemListener.adapter.itemListener.onAlbumSelected(this.itemListener.position, this.itemListener.album);
  }
}
