/*
 * Passes photo-view tap callbacks to the activity, reached through the adapter. A tap on the photo
 * calls showZoomImage with the view, the tap coordinates and the rect. A tap outside it calls
 * onScaleBegin with null.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.PhotoTapListener;

final class PhotoPagerTapListener
        implements PhotoTapListener {

    @Override
    public void onPhotoTap(View view, float f, float f1, RectF rectf) {
        adapter.activity.showZoomImage(view, f, f1, rectf);
    }

    @Override
    public void onOutsidePhotoTap() {
        adapter.activity.onScaleBegin(null);
    }

    PhotoPagerTapListener(PhotoPagerAdapter photopageradapter) {
        adapter = photopageradapter;
    }

    final PhotoPagerAdapter adapter;
}
