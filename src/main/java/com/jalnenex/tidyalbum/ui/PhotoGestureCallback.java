/*
 * Callback the photo pager adapter reports to; both of its tap listeners call onPhotoTapped.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

public interface PhotoGestureCallback {
    void onPhotoTapped();

    void onPhotoTransformed(View view, float x, float y, RectF rect);

    void onPhotoLongPressed();
}
