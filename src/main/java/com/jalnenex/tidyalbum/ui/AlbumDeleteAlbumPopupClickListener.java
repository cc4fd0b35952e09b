/*
 * Forwards each click on its view to the album activity's showAlbumDeletePopup, so one instance
 * can serve any number of views.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumDeleteAlbumPopupClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumDeleteAlbumPopupClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.showAlbumDeletePopup();
    }
}
