/*
 * Forwards every click, whichever view was clicked, to finishWithResult on the activity given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumActivityFinishClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityFinishClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finishWithResult();
    }
}
