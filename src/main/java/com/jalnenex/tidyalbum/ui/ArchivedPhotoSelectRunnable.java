package com.jalnenex.tidyalbum.ui;

/**
 * Passes the flag fixed at construction to onUnarchiveResult when run.
 */
final class ArchivedPhotoSelectRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final boolean selected;

    ArchivedPhotoSelectRunnable(Menu_ArchivedPhotoActivity_ activity2, boolean z) {
        this.activity = activity2;
        this.selected = z;
    }

    @Override
    public final void run() {
        activity.onUnarchiveResult(this.selected);
    }
}
