/*
 * Forwards each click to the album activity's clickAlbumEditModeButtonOver and passes the clicked
 * view along, unlike the other album listeners, which drop it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumEditModeClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumEditModeClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View view) {
        activity.clickAlbumEditModeButtonOver(view);
    }
}
