/*
 * Click listener that ignores the clicked view and calls the activity's editPhoto method on every
 * click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;

    DeleteClickListener(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void onClick(View v) {
        this.activity.editPhoto();
    }
}
