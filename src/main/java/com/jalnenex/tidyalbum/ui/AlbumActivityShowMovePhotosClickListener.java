/*
 * Forwards every click, whichever view was clicked, to showMovePhotos on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityShowMovePhotosClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityShowMovePhotosClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showMovePhotos();
    }
}
