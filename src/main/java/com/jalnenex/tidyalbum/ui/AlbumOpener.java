/*
 * Implements the album pick callbacks for the search screen. Each callback starts the album
 * activity for a result with request code 30, passing the chosen ids and the search-call flag,
 * then replaces the default transition with a fade.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.R;

final class AlbumOpener implements AlbumPickListener {

    final Menu_SearchActivity activity;

    AlbumOpener(Menu_SearchActivity paramMenu_SearchActivity) {
        this.activity = paramMenu_SearchActivity;
    }

    @Override
    public void openAlbum(Long albumId) {
        // starts album activity
        AlbumActivity_.createIntentBuilder(this.activity.mContext)
                .withAlbumId(albumId)
                .withSearchCall()
                .start(30);

        // The override comes right after the start so it applies to this launch: the album screen
        // fades in and the search screen fades out.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void openAlbumWithParent(Long albumId, Long photoId) {
        AlbumActivity_.createIntentBuilder(this.activity.mContext)
                .withAlbumId(albumId)
                .withPhotoId(photoId)
                .withSearchCall()
                .start(30);

        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
