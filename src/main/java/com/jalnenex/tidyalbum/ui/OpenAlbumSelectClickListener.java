/*
 * Forwards every click on the view it is attached to, whichever view that is, to openAlbumSelect
 * on the activity supplied at construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class OpenAlbumSelectClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View view) {
        activity.openAlbumSelect();
    }

    OpenAlbumSelectClickListener(RollUntidyPhotoActivity_ rolluntidyphotoactivity_) {
        activity = rolluntidyphotoactivity_;
    }

    final RollUntidyPhotoActivity_ activity;
}
