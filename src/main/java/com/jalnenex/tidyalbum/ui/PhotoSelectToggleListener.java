/*
 * Toggles the selection of every photo in one card from its select button. A fully selected card
 * is cleared, and a partly selected or unselected one becomes fully selected. The grid then
 * redraws its checks, and the count label and button icon are rebound.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoSelectToggleListener implements View.OnClickListener {
  final RollUntidyCardAdapter adapter;
  final int position;
  final CardPhotoAdapter photoAdapter;
  final CardViewHolder viewHolder;

  PhotoSelectToggleListener(RollUntidyCardAdapter adapter, int position, CardPhotoAdapter photoAdapter, CardViewHolder viewHolder) {
    this.adapter = adapter;
    this.position = position;
    this.photoAdapter = photoAdapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(View view) {
    boolean checked = adapter.cards.isGroupFullySelected(position);
    adapter.cards.setGroupSelected(position, checked ? false : true);
    photoAdapter.notifyDataSetChanged();
    adapter.bindSelectionButton(position, viewHolder.emptyText, viewHolder.moreButton);
  }
}
