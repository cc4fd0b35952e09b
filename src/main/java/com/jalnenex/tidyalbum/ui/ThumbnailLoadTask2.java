/*
 * Decodes a thumbnail path in the background and center-crops it to the adapter's thumbnail size.
 * On the main thread it sets the result as the ImageView's background and stores it in the shared
 * thumbnailCache, keyed by path. The view is held weakly, so if it has been collected the drawable
 * is neither shown nor cached.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;

import java.lang.ref.WeakReference;

final class ThumbnailLoadTask2 extends AsyncTask {
    final AlbumThumbAdapter adapter;
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Both fields are written in doInBackground and read in onPostExecute; AsyncTask makes the
     * background writes visible there.
     */
    private String type = "";
    private String thumbPath = "";

    protected final Object doInBackground(Object[] params) {
        // params must really be a String[] of type then path, or this cast fails; only the path at
        // index 1 is decoded.
        String[] paramArray = (String[]) params;
        type = paramArray[0];
        thumbPath = paramArray[1];
        Bitmap fullSample = BitmapUtils.decodeSampled(adapter.context, thumbPath);
        final Bitmap croppedBmp = BitmapUtils.centerCrop(fullSample, adapter.thumbWidth, adapter.thumbHeight);

        return new BitmapDrawable(croppedBmp);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Drawable drawable = (Drawable) result;
        if (imageViewRef != null && drawable != null) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setBackgroundDrawable(drawable);
                // The cache entry is keyed by the path set in doInBackground.
                AlbumThumbAdapter.thumbnailCache.put(thumbPath, drawable);
            }
        }
    }

    public ThumbnailLoadTask2(AlbumThumbAdapter albumListAdapter, ImageView imageView) {
        this.adapter = albumListAdapter;
        imageViewRef = new WeakReference<>(imageView);
    }
}
