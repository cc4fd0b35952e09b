package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.photoview.ViewTapListener;

/**
 * Installed on GIF pages; a single tap calls toggleEditLayers on the archived photo activity.
 */
final class ArchivedPhotoTapListener implements ViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    @Override
    public final void onSingleTap() {
        this.adapter.activity.toggleEditLayers();
    }

    ArchivedPhotoTapListener(ArchivedPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
