/*
 * Opens the photo at a fixed album index on long click, marking the cell pressed first. Returning
 * true consumes the event so no normal click follows.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Open photo at position.
*/
final class PhotoLongClickListener implements View.OnLongClickListener {

    final CardPhotoAdapter adapter;
    final int index;

    PhotoLongClickListener(CardPhotoAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        RollUntidyImageView image = (RollUntidyImageView) view;
        image.setPressedState();
        adapter.selectionListener.openPhoto(adapter.albumId, index);
        return true;
    }
}
