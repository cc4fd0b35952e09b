package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperRebuildList on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3700 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3700(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperRebuildList(activity);
    }
}
