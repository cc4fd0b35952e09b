package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superHideNotice() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityScanRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityScanRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superHideNotice();
    }
}
