/*
 * Crops a sharper region of the activity's current file off the main thread and shows it in the
 * scaledImage overlay. Its inputs are maxWidth, maxHeight and imageRect, which
 * PhotoTransitionHandler fills from the tap just before it starts the task, and they are read when
 * doInBackground runs. The result is applied only while the overlay's tag is 0.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;

final class LargeImageLoadTask2 extends AsyncTask<String, Void, Bitmap[]> {
    private String loadedPath = "";
    final Intent_ProcessViewActivity activity;
    /**
     * Weak, so a pending task does not keep the page's image view alive.
     */
    private final WeakReference<ImageView> imageRef;

    @Override
    protected final Bitmap[] doInBackground(String... paths) {
        this.loadedPath = paths[0];
        return new Bitmap[]{BitmapUtils.cropRegionRotated(this.activity.mContext, this.loadedPath, this.activity.maxWidth, this.activity.maxHeight, this.activity.imageRect)};
    }

    @Override
    protected final void onPostExecute(Bitmap[] bitmaps) {
        if (activity.scaledImage != null) {
            if (activity.scaledImage.getTag() != null) {
                Integer position = (Integer) activity.scaledImage.getTag();
                // The tag is unboxed and compared with 0: a tag of 0 lets the bitmap through, and
                // any other value drops it.
                if (position == 0) {
                    Bitmap smallImage = bitmaps[0];
                    ImageView rel = imageRef.get();
                    if (smallImage != null && rel != null) {
                        activity.scaledImage.setImageBitmap(smallImage);
                        // The page image becomes transparent, so only the overlay is seen.
                        ViewHelper.setAlpha(rel, 0.0F);
                        activity.scaledImage.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder("LARGE IMAGE UPDATED:::>");
                        sb.append(position);
                    }
                }
            }
        }
    }

    public LargeImageLoadTask2(Intent_ProcessViewActivity activity, ImageView view) {
        this.activity = activity;
        this.imageRef = new WeakReference(view);
    }
}
