/*
 * Calls superReloadView on the select-album activity it holds each time it runs.
 */
package com.jalnenex.tidyalbum.ui;

final class ReloadSelectAlbumRunnable
        implements Runnable {

    public void run() {
        activity.superReloadView();
    }

    ReloadSelectAlbumRunnable(SelectAlbumActivity_ selectalbumactivity_) {
        activity = selectalbumactivity_;
    }

    final SelectAlbumActivity_ activity;
}
