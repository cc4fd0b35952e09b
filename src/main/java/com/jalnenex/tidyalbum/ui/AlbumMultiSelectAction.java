package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class AlbumMultiSelectAction implements Executable {

    final AlbumActivity activity;
    final OverlayGuideView selectionBar;

    AlbumMultiSelectAction(final AlbumActivity context, final OverlayGuideView overlay) {
        activity = context;
        selectionBar = overlay;

    }

    /**
     * Hides the bar, then removes it from the root layout, marks the guide as shown and records
     * ALBUM_MULTISELECT as used.
     */
    @Override
    public final void execute() {
        selectionBar.hide();
        activity.rootLayout.removeView(selectionBar);
        activity.multiSelectEnabled = true;
        activity.recordFeatureUsed(GuideOverlay.ALBUM_MULTISELECT);
    }
}
