/*
 * Forwards every click, whichever view was clicked, to shareSelectedUrls on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityShareClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityShareClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.shareSelectedUrls();
    }
}
