package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Keeps the list reference, not a copy; changes made before run are visible to invokeSuperShowShareHistory.
 */
final class AlbumActivityRunnable2800 implements Runnable {
    final AlbumActivity_ activity;
    final List items;

    AlbumActivityRunnable2800(AlbumActivity_ activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    public final void run() {
        AlbumActivity_.invokeSuperShowShareHistory(activity, items);
    }
}
