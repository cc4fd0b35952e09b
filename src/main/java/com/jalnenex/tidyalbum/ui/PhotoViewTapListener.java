/*
 * View-tap listener that forwards each single tap to the owning adapter's
 * PhotoGestureCallback.onPhotoTapped.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.photoview.ViewTapListener;

final class PhotoViewTapListener implements ViewTapListener {
    final PhotoPagerAdapter2 owner;

    PhotoViewTapListener(PhotoPagerAdapter2 photoPagerAdapter2) {
        this.owner = photoPagerAdapter2;
    }

    @Override
    public final void onSingleTap() {
        this.owner.listener.onPhotoTapped();
    }
}
