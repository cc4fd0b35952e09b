package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superHideBlur() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityReloadRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityReloadRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superHideBlur();
    }
}
