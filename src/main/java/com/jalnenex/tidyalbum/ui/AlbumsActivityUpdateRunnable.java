package com.jalnenex.tidyalbum.ui;

/**
 * Defers activity.superShowBlur() until this Runnable is run; holds the activity until then.
 */
final class AlbumsActivityUpdateRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityUpdateRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superShowBlur();
    }
}
