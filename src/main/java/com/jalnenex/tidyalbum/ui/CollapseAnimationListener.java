package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Restores the collapsed layout and clears animatingCollapse. AdapterCardClickListener ignores
 * taps until that flag is false.
 */
final class CollapseAnimationListener extends com.b.a.c {
  final RollUntidyCardAdapter adapter;
  final View cardView;
  final CardViewHolder viewHolder;

  CollapseAnimationListener(RollUntidyCardAdapter adapter, View cardView,
                            CardViewHolder viewHolder) {
    this.adapter = adapter;
    this.cardView = cardView;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void b(com.b.a.a_2 animator) {
    adapter.resetCardLayout(cardView, viewHolder);
    adapter.animatingCollapse = false;
  }
}
