package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.Album;

/**
 * Captures album and flag when created, so superSetAlbums receives those values and not later ones.
 */
final class AlbumsActivityAlbumRunnable implements Runnable {
    final Album album;
    final boolean flag;
    final AlbumsActivity_ activity;

    AlbumsActivityAlbumRunnable(AlbumsActivity_ activity, Album album, boolean flag) {
        this.activity = activity;
        this.album = album;
        this.flag = flag;
    }

    public final void run() {
        activity.superSetAlbums(album, flag);
    }
}
