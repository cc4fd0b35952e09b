package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperFinishAfterChange on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3600 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3600(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperFinishAfterChange(activity);
    }
}
