/*
 * Finishes a card expansion when the footer height animation ends. It fixes the row at its
 * expanded layout, checks where the card sits, and asks the card listener to bring it into view.
 * animatingExpand is cleared on both end and cancel, which is what lets AdapterCardClickListener
 * accept taps again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ExpandAnimationListener extends AnimatorListenerAdapter {
  final RollUntidyCardAdapter adapter;
  final View cardView;
  final int position;
  final CardViewHolder viewHolder;
  final CardPhotoAdapter photoAdapter;

  ExpandAnimationListener(RollUntidyCardAdapter adapter, View cardView, int position,
                          CardViewHolder viewHolder, CardPhotoAdapter photoAdapter) {
    this.adapter = adapter;
    this.cardView = cardView;
    this.position = position;
    this.viewHolder = viewHolder;
    this.photoAdapter = photoAdapter;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    adapter.expandCardLayout(cardView, position, viewHolder);
    // These are screen-relative bounds, compared with Globals.screenHeight below. rowY is the
    // row's position inside its parent.
    int top = ViewUtils.getScreenY(cardView);
    int bottom = top + cardView.getMeasuredHeight();
    float rowY = cardView.getY();
    String message = "EXPANDED ITEM. TOP:" + top + " BOTTOM:" + bottom + " Y:" + rowY + " PHOTOCOUNT:" + photoAdapter.getCount();
    // scroll so that the expanded card can be seen
    if (top < 0 || bottom > Globals.screenHeight) {
      adapter.cardListener.selectPage(position);
    } else if (rowY < DimenUtils.dpToPxFloat(150) && photoAdapter.getCount() > 1) {
      adapter.animatingExpand = false;
      adapter.cardListener.setProgress(rowY);
    }
    adapter.animatingExpand = false;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    adapter.animatingExpand = false;
  }
}
