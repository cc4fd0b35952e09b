package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superHideNoticeIfVisible() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityUiRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityUiRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superHideNoticeIfVisible();
    }
}
