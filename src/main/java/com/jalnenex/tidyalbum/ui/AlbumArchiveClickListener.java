/*
 * Forwards each click on the view it is set on to the album activity's confirmArchiveAlbum and
 * ignores which view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumArchiveClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumArchiveClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmArchiveAlbum();
    }
}
