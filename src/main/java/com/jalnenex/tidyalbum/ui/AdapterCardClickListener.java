/*
 * Handles taps on a card. A tap is ignored when the card listener reports it is not clickable, or
 * while an expand or collapse animation runs. Otherwise the open card is collapsed and, if a
 * different card was tapped, that card is expanded. Everything goes through state on
 * RollUntidyCardAdapter: expandedPosition, collapsingPosition and the animating flags are set
 * first, then the adapter is asked to rebind the affected rows.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

final class AdapterCardClickListener implements View.OnClickListener {
  final RollUntidyCardAdapter adapter;
  final ViewGroup group;

  AdapterCardClickListener(RollUntidyCardAdapter adapter, ViewGroup group) {
    this.adapter = adapter;
    this.group = group;
  }

  @Override
  public final void onClick(View view) {
    if (!adapter.cardListener.isClickable()) {
      return;
    }
    if (!adapter.animatingCollapse && !adapter.animatingExpand) {
      RollUntidyCardListView cardListView = (RollUntidyCardListView) group;
      int rank = cardListView.getDataPosition(view);
      // Tapping the open card only collapses it. With card 3 open, tapping 3 closes it, while
      // tapping 5 closes 3 and opens 5.
      boolean openCard = rank != adapter.expandedPosition;
      String message = "card.onclick. position:" + rank + " cardToOpen:" + openCard;
      if (adapter.expandedPosition != -1) {
        adapter.collapsingPosition = adapter.expandedPosition;
        adapter.expandedPosition = -1;
        adapter.animatingCollapse = true;
        // A row that is off screen cannot be rebound in place, so the whole list is refreshed
        // instead.
        if (!adapter.updateVisibleCard(cardListView, adapter.collapsingPosition)) {
          adapter.notifyDataSetChanged();
        }
      }
      if (openCard) {
        adapter.expandedPosition = rank;
        adapter.animatingExpand = true;
        if (!adapter.updateVisibleCard(cardListView, adapter.expandedPosition)) {
          adapter.notifyDataSetChanged();
        }
      }
    } else {
      String message = "card.onclick BLOCKED. mAnimateCollapsing:" + adapter.animatingCollapse + " mAnimateExpanding:" + adapter.animatingExpand;
    }
  }
}
