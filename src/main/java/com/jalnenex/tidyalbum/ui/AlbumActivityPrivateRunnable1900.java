package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperFinishFavorite on the captured activity each time it runs.
 */
final class AlbumActivityPrivateRunnable1900 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityPrivateRunnable1900(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperFinishFavorite(activity);
    }
}
