/*
 * Forwards each click on its view to the album activity's onShareClick and ignores which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumShareClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumShareClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.onShareClick();
    }
}
