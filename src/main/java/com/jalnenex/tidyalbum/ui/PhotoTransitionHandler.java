/*
 * Implements the view activity's transitions: hiding makes the overlay INVISIBLE. A tap stores the
 * touch values and rectangle on the activity, tags the overlay 0 and starts LargeImageLoadTask2 on
 * the activity's filePath.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

final class PhotoTransitionHandler implements PhotoTransitionListener {
    final Intent_ProcessViewActivity activity;

    @Override
    public final void hideLargeImage() {
        activity.scaledImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void updateTransform(View view, float touchX, float touchY, RectF scaledRect) {
        activity.maxWidth = touchX;
        activity.maxHeight = touchY;
        activity.imageRect = scaledRect;
        // LargeImageLoadTask2 shows its result only while this tag is 0.
        activity.scaledImage.setTag(Integer.valueOf(0));
        (new LargeImageLoadTask2(activity, (ImageView) view)).execute(new String[]{activity.filePath});
    }

    PhotoTransitionHandler(Intent_ProcessViewActivity activity) {
        this.activity = activity;
    }
}
