/*
 * Forwards every click on the view it is attached to, whichever view that is, to startTitleEdit on
 * the album activity it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class TitleEditClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View view) {
        activity.startTitleEdit();
    }

    TitleEditClickListener(AlbumActivity_ albumactivity_) {
        activity = albumactivity_;
    }

    final AlbumActivity_ activity;
}
