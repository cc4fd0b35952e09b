/*
 * Click handler that calls showMenu on the activity for every click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsActivityClickListener implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivityClickListener(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showMenu();
    }
}
