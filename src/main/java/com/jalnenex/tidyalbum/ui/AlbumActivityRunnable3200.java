package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperBindAlbumView on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3200 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3200(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperBindAlbumView(activity);
    }
}
