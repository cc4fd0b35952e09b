package com.jalnenex.tidyalbum.ui;

/**
 * Passes the flag fixed at construction to the base onArchiveDone when run.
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
        Menu_ArchivedPhotoActivity_.callSuperOnArchiveDone(activity, this.selected);
    }
}
