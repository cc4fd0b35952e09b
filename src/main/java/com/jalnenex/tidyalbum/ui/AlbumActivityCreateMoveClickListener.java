/*
 * Forwards every click, whichever view was clicked, to openCreateMove on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityCreateMoveClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityCreateMoveClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.openCreateMove();
    }
}
