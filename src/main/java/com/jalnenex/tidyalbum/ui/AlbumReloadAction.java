package com.jalnenex.tidyalbum.ui;

/**
 * Adapts reloadAlbum to Executable so it can be run later.
 */
final class AlbumReloadAction implements Executable {

    private final AlbumActivity activity;

    AlbumReloadAction(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.reloadAlbum();
    }
}
