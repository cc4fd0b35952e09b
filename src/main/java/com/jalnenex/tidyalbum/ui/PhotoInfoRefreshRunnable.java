package com.jalnenex.tidyalbum.ui;

/**
 * Wraps refresh so it can be posted or scheduled as a Runnable.
 */
final class PhotoInfoRefreshRunnable implements Runnable {

    private final PhotoInfoActivity_ activity;

    PhotoInfoRefreshRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
