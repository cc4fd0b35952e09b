package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.photoview.ViewTapListener;

/**
 * Installed on GIF pages; a single tap calls access$2300 on the archived photo activity.
 */
final class ArchivedPhotoTapListener implements ViewTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    @Override
    public final void onSingleTap() {
        Menu_ArchivedPhotoActivity.access$2300(this.adapter.activity);
    }

    ArchivedPhotoTapListener(ArchivedPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
