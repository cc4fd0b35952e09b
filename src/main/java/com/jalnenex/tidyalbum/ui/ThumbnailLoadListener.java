/*
 * When the image loader finishes, center-crops the loaded bitmap to the adapter's thumbnail size
 * and sets it as the background of the ImageView given at construction, not the view passed in by
 * the loader.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ThumbnailLoadListener extends SimpleImageLoadingListener {
    final AlbumThumbAdapter adapter;
    final ImageView imageView;

    ThumbnailLoadListener(AlbumThumbAdapter albumListAdapter, ImageView imageview) {
        this.adapter = albumListAdapter;
        this.imageView = imageview;
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The size is read from the adapter when loading completes, not when the listener is made.
        int w = adapter.thumbWidth;
        int h = adapter.thumbHeight;
        final Bitmap croppedBmp = BitmapUtils.centerCrop(loadedImage, w, h);
        // Built without Resources, this BitmapDrawable uses the default density.
        Drawable drawable = new BitmapDrawable(croppedBmp);
        imageView.setBackgroundDrawable(drawable);
    }
}
