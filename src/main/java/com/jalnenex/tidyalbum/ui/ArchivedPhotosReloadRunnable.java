package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base openAlbums on the activity each time it runs.
 */
final class ArchivedPhotosReloadRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosReloadRunnable(Menu_ArchivedPhotosActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosActivity_.callSuperOpenAlbums(activity);
    }
}
