/*
 * Forwards each click on its view to the album activity's startFavorite and ignores which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumFavoriteClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumFavoriteClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.startFavorite();
    }
}
