package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperFinishMoveToAlbum on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3300 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3300(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperFinishMoveToAlbum(activity);
    }
}
