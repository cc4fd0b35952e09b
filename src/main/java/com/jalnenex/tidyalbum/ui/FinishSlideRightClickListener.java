/*
 * Forwards every click on the view it is attached to, whichever view that is, to
 * finishWithSlideRight on the select-album activity it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class FinishSlideRightClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View view) {
        activity.finishWithSlideRight();
    }

    FinishSlideRightClickListener(SelectAlbumActivity_ selectalbumactivity_) {
        activity = selectalbumactivity_;
    }

    final SelectAlbumActivity_ activity;
}
