/*
 * Forwards every click, whichever view was clicked, to confirmRemoveAlbum on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityRemoveAlbumClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityRemoveAlbumClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.confirmRemoveAlbum();
    }
}
