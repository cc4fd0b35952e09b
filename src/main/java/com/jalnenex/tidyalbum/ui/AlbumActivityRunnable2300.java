package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

/**
 * Holds the AlbumItem given at construction and passes that same reference to access$2300 when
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
        AlbumActivity_.access$2300(activity, item2);
    }
}
