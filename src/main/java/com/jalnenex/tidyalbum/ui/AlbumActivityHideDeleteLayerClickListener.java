/*
 * Forwards every click, whichever view was clicked, to hideDeleteLayer on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityHideDeleteLayerClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityHideDeleteLayerClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.hideDeleteLayer();
    }
}
