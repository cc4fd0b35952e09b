package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superShowConfirmNotice() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityRefreshRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityRefreshRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superShowConfirmNotice();
    }
}
