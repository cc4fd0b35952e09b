package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls AlbumActivity_.invokeSuperFinishPhotoAction on the captured activity each time it runs.
 */
final class AlbumActivityRunnable3400 implements Runnable {
    final AlbumActivity_ activity;

    AlbumActivityRunnable3400(AlbumActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        AlbumActivity_.invokeSuperFinishPhotoAction(activity);
    }
}
