/*
 * Click listener that ignores the clicked view and calls the activity's toggleFavorite method on
 * every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class CropClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;

    CropClickListener(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void onClick(View v) {
        this.activity.toggleFavorite();
    }
}
