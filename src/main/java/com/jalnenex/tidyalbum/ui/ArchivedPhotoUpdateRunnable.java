package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base openAlbums on the activity each time it runs.
 */
final class ArchivedPhotoUpdateRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoUpdateRunnable(Menu_ArchivedPhotoActivity_ activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotoActivity_.callSuperOpenAlbums(activity);
    }
}
