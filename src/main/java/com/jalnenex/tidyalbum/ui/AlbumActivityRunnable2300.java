package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

/**
 * Holds the AlbumItem given at construction and passes that same reference to invokeSuperApplyCoverPhoto when
 * run.
 */
final class AlbumActivityRunnable2300 implements Runnable {
    final AlbumActivity_ activity;
    final AlbumItem item2;

    AlbumActivityRunnable2300(AlbumActivity_ activity, AlbumItem item) {
        this.activity = activity;
        item2 = item;
    }

    public final void run() {
        AlbumActivity_.invokeSuperApplyCoverPhoto(activity, item2);
    }
}
