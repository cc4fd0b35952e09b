package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class AlbumsMoveTask implements Executable {
    final AlbumsActivity activity;
    final OverlayGuideView panel;

    AlbumsMoveTask(AlbumsActivity albumactivity, OverlayGuideView overlayguideview) {
        this.activity = albumactivity;
        this.panel = overlayguideview;
    }

    /**
     * The guide panel is hidden and detached from rootLayout before isMoving is set; the filter
     * then becomes ALBUMS_MOVE.
     */
    public final void execute() {
        this.panel.hide();
        this.activity.rootLayout.removeView(this.panel);
        this.activity.isMoving = true;
        this.activity.setFilter(GuideOverlay.ALBUMS_MOVE);
    }
}
