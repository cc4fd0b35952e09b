package com.jalnenex.tidyalbum.ui;

final class AlbumsToolbarListener implements ViewVisibilityToggle {
    final AlbumsActivity activity;

    AlbumsToolbarListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    /**
     * Maps the toggle's show and hide onto the activity's blur methods.
     */
    public final void show() {
        activity.showBlur();
    }

    public final void hide() {
        activity.hideBlur();
    }
}
