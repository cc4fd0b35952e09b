/*
 * Forwards every click to the album activity's scrollToTop and ignores which view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumPhotoClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumPhotoClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.scrollToTop();
    }
}
