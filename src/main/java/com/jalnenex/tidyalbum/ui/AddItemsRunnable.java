/*
 * Runnable that, when run, passes the stored activity and the untyped item list to the static
 * AlbumPhotoActivity_.addItems, unchanged.
 */
package com.jalnenex.tidyalbum.ui;

import java.util.List;

final class AddItemsRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;
    final List items;

    AddItemsRunnable(AlbumPhotoActivity_ albumPhotoActivity_, List photoItems) {
        this.activity = albumPhotoActivity_;
        this.items = photoItems;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.addItems(this.activity, this.items);
    }
}
