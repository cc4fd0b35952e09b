package com.jalnenex.tidyalbum.ui;

final class AlbumSortRunnable implements Runnable {
    final AlbumSortActivity_ activity;

    AlbumSortRunnable(AlbumSortActivity_ albumsortactivity_) {
        this.activity = albumsortactivity_;
    }

    /**
     * Calls the activity's callSuperOpenAlbumsAndFinish on whichever thread runs this.
     */
    public final void run() {
        AlbumSortActivity_.callSuperOpenAlbumsAndFinish(this.activity);
    }
}
