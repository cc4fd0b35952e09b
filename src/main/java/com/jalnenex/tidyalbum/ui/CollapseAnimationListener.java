/*
 * Ends a card collapse. When the footer height animation finishes, the row returns to its
 * collapsed height with the footer hidden, and animatingCollapse is cleared so taps are accepted
 * again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class CollapseAnimationListener extends AnimatorListenerAdapter {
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
  public final void onAnimationEnd(Animator animator) {
    adapter.resetCardLayout(cardView, viewHolder);
    adapter.animatingCollapse = false;
  }
}
