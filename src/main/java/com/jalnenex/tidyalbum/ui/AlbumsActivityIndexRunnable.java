package com.jalnenex.tidyalbum.ui;

/**
 * Defers superOpenAlbum with the index captured at construction time.
 */
final class AlbumsActivityIndexRunnable implements Runnable {
    final int index;
    final AlbumsActivity_ activity;

    AlbumsActivityIndexRunnable(AlbumsActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void run() {
        activity.superOpenAlbum(index);
    }
}
