/*
 * Crops a sharper region of an archived photo off the main thread and shows it over the page's
 * image. doInBackground reads the touch point and scaled rectangle that the activity holds when it
 * runs. onPostExecute, on the main thread, applies the result only if the overlay's tag still
 * equals the current photoPosition, so results for a page the user has left are dropped.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;

final class ArchivedImageLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    /**
     * Weak, so a pending task does not keep the page's image view alive.
     */
    private final WeakReference<ImageView> imageRef;
    final Menu_ArchivedPhotoActivity activity;
    private String loadedPath = "";

    @Override
    protected final Bitmap[] doInBackground(String... paths) {
        this.loadedPath = paths[0];
        Bitmap smallImage = BitmapUtils.cropRegionRotated(this.activity.mContext, this.loadedPath, this.activity.touchX, this.activity.touchY, this.activity.scaledRect);
        return new Bitmap[]{smallImage};
    }

    @Override
    protected final void onPostExecute(Bitmap[] bitmaps) {
        if (this.activity.scaledImage == null) {
            return;
        }
        if (this.activity.scaledImage.getTag() == null) {
            return;
        }
        Integer tag = (Integer) this.activity.scaledImage.getTag();
        // The tag is unboxed for the compare: tag 3 with photoPosition 3 applies the bitmap, while
        // tag 3 with photoPosition 4 drops it.
        if (tag == this.activity.photoPosition) {
            Bitmap smallImage = bitmaps[0];
            ImageView rel = this.imageRef.get();
            if (smallImage != null && rel != null) {
                this.activity.scaledImage.setImageBitmap(smallImage);
                // The page image is made fully transparent rather than hidden, leaving the overlay
                // as the visible picture.
                ViewHelper.setAlpha(rel, 0.0F);
                this.activity.scaledImage.setVisibility(View.VISIBLE);
                String str = "LARGE IMAGE UPDATED:::>" + tag;
            }
        }
    }

    public ArchivedImageLoadTask(Menu_ArchivedPhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.imageRef = new WeakReference(view);
    }
}
