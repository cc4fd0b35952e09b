package com.jalnenex.tidyalbum.ui;

/**
 * Run after the saved album is reloaded: closes the edit bar with its animation.
 */
final class AlbumEditSavedAction implements Executable {
    private final AlbumActivity activity;

    AlbumEditSavedAction(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.setEditMode(true);
    }
}
