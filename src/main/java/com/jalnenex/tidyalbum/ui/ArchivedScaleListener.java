/*
 * Relays taps from a still-photo page to the archived-photo activity: a tap on the photo starts
 * the scale animation with the touch point and scaled rectangle, and a tap outside calls
 * onScaleBegin with null.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.PhotoTapListener;

final class ArchivedScaleListener implements PhotoTapListener {
    final ArchivedPhotoPagerAdapter adapter;

    @Override
    public final void onOutsidePhotoTap() {
        this.adapter.activity.onScaleBegin(null);
    }

    @Override
    public final void onPhotoTap(View view, float touchX, float touchY, RectF scaledRect) {
        this.adapter.activity.startScaleAnimation(view, touchX, touchY, scaledRect);
    }

    ArchivedScaleListener(ArchivedPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
