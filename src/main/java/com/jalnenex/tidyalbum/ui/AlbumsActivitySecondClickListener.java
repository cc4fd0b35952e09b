/*
 * Click handler that forwards every click to the activity's onHomeSelected, ignoring which view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsActivitySecondClickListener implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivitySecondClickListener(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.onHomeSelected();
    }
}
