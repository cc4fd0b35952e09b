package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperShareSelectedUrls on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3500 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3500(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperShareSelectedUrls(activity);
    }
}
