/*
 * Forwards every click, whichever view was clicked, to openMoveToAlbum on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityMoveToAlbumClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityMoveToAlbumClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.openMoveToAlbum();
    }
}
