package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superShowAutoAlbumNotice() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityInitRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityInitRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superShowAutoAlbumNotice();
    }
}
