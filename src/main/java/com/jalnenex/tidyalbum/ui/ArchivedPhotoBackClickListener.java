/*
 * Forwards any click on its view to openArchivedPhotos on the viewer activity, ignoring which view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedPhotoBackClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoBackClickListener(Menu_ArchivedPhotoActivity_ activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        activity.openArchivedPhotos();
    }
}
