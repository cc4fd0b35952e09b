package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.photoview.ViewTapListener;

/**
 * Installed on non-GIF PhotoView pages; a single tap calls toggleEditLayers, as on GIF pages.
 */
final class ArchivedPhotoTapListenerSecond implements ViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    @Override
    public final void onSingleTap() {
        adapter.activity.toggleEditLayers();
    }

    ArchivedPhotoTapListenerSecond(ArchivedPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
