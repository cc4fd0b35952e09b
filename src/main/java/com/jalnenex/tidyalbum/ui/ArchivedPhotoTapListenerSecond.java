package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.photoview.ViewTapListener;

/**
 * Installed on non-GIF PhotoView pages; a single tap calls access$2300, as on GIF pages.
 */
final class ArchivedPhotoTapListenerSecond implements ViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    @Override
    public final void onSingleTap() {
        Menu_ArchivedPhotoActivity.access$2300(adapter.activity);
    }

    ArchivedPhotoTapListenerSecond(ArchivedPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
