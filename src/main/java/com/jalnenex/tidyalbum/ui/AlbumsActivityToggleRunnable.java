package com.jalnenex.tidyalbum.ui;

/**
 * Defers superOpenRollScreen with the flag value captured at construction time.
 */
final class AlbumsActivityToggleRunnable implements Runnable {
    final boolean flag;
    final AlbumsActivity_ activity;

    AlbumsActivityToggleRunnable(AlbumsActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public final void run() {
        activity.superOpenRollScreen(flag);
    }
}
