/*
 * Decodes a rotated crop of a photo in the background, using the activity's zoom position and
 * rectangle, and shows it in the activity's zoom image. The result is applied only if the zoom
 * image's tag still equals the current photo position, so a crop for a page the user has left is
 * dropped. The target view is then set to alpha 0 while the zoom image is shown.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;

/**
* Add image to zoom image view
*/
final class LargeImageLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    final RollUntidyPhotoActivity activity;
    private String currentPath = "";
    private final WeakReference<ImageView> targetView;

    public LargeImageLoadTask(RollUntidyPhotoActivity host, ImageView toImageView) {
        this.activity = host;
        this.targetView = new WeakReference<>(toImageView);
    }

    @Override
    protected Bitmap[] doInBackground(String... voids) {
        // Only the first path passed to execute is used.
        this.currentPath = voids[0];
        Bitmap[] bitmaps = new Bitmap[] {
                BitmapUtils.cropRegionRotated(activity.mContext, currentPath, activity.zoomX, activity.zoomY, activity.zoomRect)
        };
        return bitmaps;
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        if (activity.zoomImage != null && activity.zoomImage.getTag() != null) {
            Integer index = (Integer)activity.zoomImage.getTag();
            // The Integer tag is unboxed here, so this compares values, not references.
            if (index == activity.photoPosition) {
                Bitmap bitmap = bitmaps[0];
                ImageView imageView = targetView.get();
                // A failed decode or a collected target view leaves the screen as it was.
                if (bitmap != null && imageView != null) {
                    activity.zoomImage.setImageBitmap(bitmap);
                    ViewHelper.setAlpha(imageView, 0);
                    activity.zoomImage.setVisibility(View.VISIBLE);
                    String message = "LARGE IMAGE UPDATED:::>" + index;
                }
            }
        }
    }

}
