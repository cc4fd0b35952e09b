package com.jalnenex.tidyalbum.ui;

/**
 * Captures position at construction, so run passes that value to invokeSuperOpenPhotoDetail regardless of later
 * changes.
 */
final class AlbumActivityRunnable2000 implements Runnable {
    final AlbumActivity_ activity;
    final int position;

    AlbumActivityRunnable2000(AlbumActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public final void run() {
        AlbumActivity_.invokeSuperOpenPhotoDetail(activity, position);
    }
}
