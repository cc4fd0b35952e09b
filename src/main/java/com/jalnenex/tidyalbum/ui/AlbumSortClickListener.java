/*
 * Forwards any click on the bound view to the sort activity's onSortDoneClick; the clicked view
 * itself is not used.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumSortClickListener implements View.OnClickListener {
    final AlbumSortActivity_ activity;

    AlbumSortClickListener(AlbumSortActivity_ albumsortactivity_) {
        this.activity = albumsortactivity_;
    }

    public final void onClick(View view) {
        this.activity.onSortDoneClick();
    }
}
