/*
 * Forwards a GestureDetector long press to the attacher's long-click listener, passing the
 * attacher's image view.
 */
package com.jalnenex.common.ui.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher helper;

    LongPressListener(PhotoViewAttacher helper) {
        this.helper = helper;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // A long press is ignored while no long-click listener is set.
        if(this.helper.longClickListener != null) {
            this.helper.longClickListener.onLongClick(this.helper.getImageView());
        }
    }
}
