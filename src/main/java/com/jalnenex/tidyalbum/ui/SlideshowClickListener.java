/*
 * Click listener that ignores the clicked view and calls the activity's confirmSetKeyPhoto method
 * on every click, nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SlideshowClickListener implements View.OnClickListener {
    final AlbumPhotoActivity_ activity;

    SlideshowClickListener(AlbumPhotoActivity_ albumPhotoActivity_) {
        this.activity = albumPhotoActivity_;
    }

    @Override
    public final void onClick(View v) {
        this.activity.confirmSetKeyPhoto();
    }
}
