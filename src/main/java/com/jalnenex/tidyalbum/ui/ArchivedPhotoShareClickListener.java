package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Sends a click to sendPhoto; the clicked view is ignored.
 */
final class ArchivedPhotoShareClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoShareClickListener(Menu_ArchivedPhotoActivity_ activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        activity.sendPhoto();
    }
}
