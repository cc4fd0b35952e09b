package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperReturnToAlbums on the captured activity each time it runs.
 */
final class AlbumActivityRunnable2900 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable2900(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperReturnToAlbums(activity);
    }
}
