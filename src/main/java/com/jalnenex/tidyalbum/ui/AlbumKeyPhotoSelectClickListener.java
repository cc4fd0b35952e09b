/*
 * Forwards each click on its view to the album activity's openKeyPhotoSelect and ignores which
 * view raised the click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumKeyPhotoSelectClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumKeyPhotoSelectClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.openKeyPhotoSelect();
    }
}
