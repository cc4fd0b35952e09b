/*
 * Click handler that calls dismissNotice on the activity for every click, ignoring which view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsActivityFirstClickListener implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivityFirstClickListener(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.dismissNotice();
    }
}
