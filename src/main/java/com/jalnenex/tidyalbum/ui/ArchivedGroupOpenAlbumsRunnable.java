package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base openAlbums on the activity each time it runs.
 */
final class ArchivedGroupOpenAlbumsRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupOpenAlbumsRunnable(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosGroupActivity_.callOpenAlbums(activity);
    }
}
