/*
 * Forwards every click, whichever view was clicked, to hideMovePhotos on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityHideMovePhotosClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityHideMovePhotosClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.hideMovePhotos();
    }
}
