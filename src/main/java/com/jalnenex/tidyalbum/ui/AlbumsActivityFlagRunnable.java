package com.jalnenex.tidyalbum.ui;

/**
 * Defers superRefreshGrid with the flag value captured at construction time.
 */
final class AlbumsActivityFlagRunnable implements Runnable {
    final boolean flag;
    final AlbumsActivity_ activity;
    
    AlbumsActivityFlagRunnable(AlbumsActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public final void run() {
        activity.superRefreshGrid(flag);
    }
}
