/*
 * Callbacks that a photo pager uses to hide a zoomed overlay or refresh it from a tap.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

public interface PhotoTransitionListener {
    void hideLargeImage();

    void updateTransform(View v, float touchX, float touchY, RectF scaledRect);
}
