/*
 * Turns photo-page taps into calls on the adapter's PhotoTransitionListener: a tap outside the
 * photo hides the large image, and a tap on it passes the view, touch point and scaled rectangle
 * to updateTransform.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.PhotoTapListener;

final class PhotoScaleListener2 implements PhotoTapListener {
    final PhotoPagerAdapter3 adapter;

    @Override
    public final void onOutsidePhotoTap() {
        adapter.listener.hideLargeImage();
    }

    @Override
    public final void onPhotoTap(View view, float touchX, float touchY, RectF scaledRect) {
        adapter.listener.updateTransform(view, touchX, touchY, scaledRect);
    }

    PhotoScaleListener2(PhotoPagerAdapter3 adapter) {
        this.adapter = adapter;
    }
}
