/*
 * Relays a selection change in a card's photo grid to the adapter, which rewrites the count label
 * and select button of the captured view holder.
 */
package com.jalnenex.tidyalbum.ui;

final class CardSelectionBinder implements CardSelectionListener {
  final RollUntidyCardAdapter adapter;
  final CardViewHolder viewHolder;

  CardSelectionBinder(RollUntidyCardAdapter adapter, CardViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onCardSelectionChanged(int rank) {
    adapter.bindSelectionButton(rank, viewHolder.emptyText, viewHolder.moreButton);
  }
}
