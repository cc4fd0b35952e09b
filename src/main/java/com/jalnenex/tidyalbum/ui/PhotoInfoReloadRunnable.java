package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the superclass openAlbumsAll so it can be posted or scheduled as a Runnable.
 */
final class PhotoInfoReloadRunnable implements Runnable {

    private final PhotoInfoActivity_ activity;

    PhotoInfoReloadRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoInfoActivity_.callSuperOpenAlbumsAll(activity);
    }
}
