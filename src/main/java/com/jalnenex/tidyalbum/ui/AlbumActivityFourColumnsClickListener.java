/*
 * Forwards every click, whichever view was clicked, to selectFourColumns on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityFourColumnsClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityFourColumnsClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.selectFourColumns();
    }
}
