/*
 * Forwards a tap on one album image to the adapter's clickListener. It passes the photo index and
 * item captured when getView bound that slot, so both stay fixed for the listener's lifetime.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class PhotoClickListener2 implements View.OnClickListener {
    final AlbumListAdapter adapter;
    final int position;
    final AlbumItem item;

    PhotoClickListener2(AlbumListAdapter adapter, int position, AlbumItem item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onPhotoClick(view, this.position, this.item);
    }
}
