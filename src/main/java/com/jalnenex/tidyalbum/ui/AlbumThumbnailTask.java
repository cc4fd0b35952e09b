/*
 * Background decode for extreme-aspect album covers: doInBackground decodes the file, center-crops
 * it to the adapter's thumb size and returns a drawable, and onPostExecute on the UI thread sets
 * it as the view's background and caches it by path.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;

import java.lang.ref.WeakReference;

final class AlbumThumbnailTask extends AsyncTask {
    final AlbumGridAdapter2 adapter;
    /**
     * Weak, so a pending task does not keep the cell's view from being collected.
     */
    private final WeakReference imageViewRef;
    private String type = "";
    private String path = "";

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        type = args[0];
        // Kept in a field so that onPostExecute can use it as the cache key.
        path = args[1];
        Bitmap bitmap = BitmapUtils.decodeSampled(adapter.context, path);
        return new BitmapDrawable(BitmapUtils.centerCrop(bitmap, adapter.thumbWidth, adapter.thumbHeight));
    }

    @Override
    protected final void onPostExecute(Object result) {
        Drawable drawable = (Drawable) result;
        if (imageViewRef != null && drawable != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            // If the view was collected during the decode, the drawable is neither shown nor
            // cached.
            if (imageView != null) {
                imageView.setBackgroundDrawable(drawable);
                AlbumGridAdapter2.thumbnailCache.put(path, drawable);
            }
        }
    }

    public AlbumThumbnailTask(AlbumGridAdapter2 adapter, ImageView imageView) {
        this.adapter = adapter;
        imageViewRef = new WeakReference(imageView);
    }
}
