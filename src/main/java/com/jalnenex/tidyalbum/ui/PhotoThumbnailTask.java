/*
 * AsyncTask that crops a region of a photo off the UI thread, using the activity's touch point and
 * photo rectangle, and returns it as a one-element array. Back on the UI thread it shows the
 * result in the activity's photoImage. It makes the passed ImageView transparent only when a
 * bitmap was produced and that view is still reachable.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;

final class PhotoThumbnailTask extends AsyncTask<String, Void, Bitmap[]> {
    final AlbumPhotoActivity activity;
    private String photoPath = "";
    /**
     * Weak so a pending task does not keep the view alive; get() may return null by the time the
     * result arrives.
     */
    private final WeakReference<ImageView> imageViewRef;

    @Override
    protected final Bitmap[] doInBackground(String[] params) {
        // Only the first parameter is used; execute must be given at least one path.
        this.photoPath = params[0];
        // touchX, touchY and photoRect are read from the background thread at run time, not
        // captured when the task is created.
        return new Bitmap[]{BitmapUtils.cropRegionRotated(this.activity.mContext, this.photoPath, this.activity.touchX, this.activity.touchY, this.activity.photoRect)};
    }

    @Override
    protected final void onPostExecute(Bitmap[] images) {
        // Only apply the result if the photo view still shows the page this task was started for
        if (this.activity.photoImage != null && this.activity.photoImage.getTag() != null && ((Integer) this.activity.photoImage.getTag()).intValue() == this.activity.currentIndex) {
            Bitmap bmp = images[0];
            ImageView imageView = this.imageViewRef.get();
            if (bmp != null && imageView != null) {
                this.activity.photoImage.setImageBitmap(bmp);
                // The view given to the constructor is hidden with alpha 0 while photoImage, made
                // VISIBLE (0), shows the crop.
                ViewHelper.setAlpha(imageView, 0.0f);
                this.activity.photoImage.setVisibility(0);
            }
        }
    }

    public PhotoThumbnailTask(AlbumPhotoActivity photoActivity, ImageView imageView) {
        this.activity = photoActivity;
        this.imageViewRef = new WeakReference<>(imageView);
    }
}
