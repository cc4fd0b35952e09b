/*
 * Forwards a click to shareCurrentPhoto on the viewer activity, ignoring which view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedPhotoSelectClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoSelectClickListener(Menu_ArchivedPhotoActivity_ activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        activity.shareCurrentPhoto();
    }
}
