package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Keeps the list reference, not a copy; changes made before run are visible to access$2800.
 */
final class AlbumActivityRunnable2800 implements Runnable {
    final AlbumActivity_ activity;
    final List items;

    AlbumActivityRunnable2800(AlbumActivity_ activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    public final void run() {
        AlbumActivity_.access$2800(activity, items);
    }
}
