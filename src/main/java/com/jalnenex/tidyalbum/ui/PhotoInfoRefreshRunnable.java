package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the superclass openAlbumsFromAlbums so it can be posted or scheduled as a Runnable.
 */
final class PhotoInfoRefreshRunnable implements Runnable {

    private final PhotoInfoActivity_ activity;

    PhotoInfoRefreshRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoInfoActivity_.callSuperOpenAlbumsFromAlbums(activity);
    }
}
