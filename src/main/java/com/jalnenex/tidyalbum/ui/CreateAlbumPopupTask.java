/*
 * Executable that restores the title header's visibility from the activity, gives the move-result
 * popup a text source built from this task, then shows the popup.
 */
package com.jalnenex.tidyalbum.ui;

final class CreateAlbumPopupTask implements Executable {
    final AlbumActivity activity;
    final int count;
    final String albumName;

    CreateAlbumPopupTask(AlbumActivity albumActivity, int count, String albumName) {
        this.activity = albumActivity;
        this.count = count;
        this.albumName = albumName;
    }

    @Override
    public final void execute() {
        this.activity.titleHeaderView.setVisibility(this.activity.titleVisibility);
        // The provider reads count and albumName back from this task, so both must be set before
        // execute runs.
        this.activity.moveResultPopup.setCreatePopupTextCallback(new CreateAlbumPopupTextProvider(this));
        this.activity.moveResultPopup.show();
    }
}
