/*
 * Relays photo view taps to the host pager's listener. A tap outside the photo is reported as
 * onPhotoLongPressed, and a tap on it as onPhotoTransformed, with its coordinates and display
 * rectangle.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.PhotoTapListener;

final class PhotoViewCallbackAdapter implements PhotoTapListener {
    final PhotoPagerAdapter2 host;

    PhotoViewCallbackAdapter(PhotoPagerAdapter2 host) {
        super();
        this.host = host;
    }

    @Override
    public final void onOutsidePhotoTap() {
        this.host.listener.onPhotoLongPressed();
    }

    @Override
    public final void onPhotoTap(View view, float x, float y, RectF displayRect) {
        this.host.listener.onPhotoTransformed(view, x, y, displayRect);
    }
}
