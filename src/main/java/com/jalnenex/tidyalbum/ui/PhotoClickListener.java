/*
 * Toggles the selected state of the photo at a fixed album index when its cell is clicked. It
 * reads and inverts the repository value, plays a bounce on the cell, updates the cell and the
 * repository, and then tells the adapter's toggle listener which album changed.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Set clicked photo as hidden/active on click.
*/
final class PhotoClickListener implements View.OnClickListener {

    final CardPhotoAdapter adapter;
    final int index;

    PhotoClickListener(CardPhotoAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        boolean selected = !adapter.repository.isPhotoSelected(adapter.albumId, index);
        RollUntidyImageView imageView = (RollUntidyImageView) view;
        FadeHelper.playBounceSqueeze(imageView, null);
        imageView.setSelectedState(selected);
        adapter.repository.setPhotoSelected(adapter.albumId, index, selected);
        adapter.toggleListener.onCardSelectionChanged(adapter.albumId);
    }
}
