/*
 * ImageLoader callback for normal-aspect covers in AlbumGridAdapter2: it center-crops the loaded
 * bitmap to the adapter's thumbWidth by thumbHeight and sets it as the target view's background.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AlbumThumbnailLoadListener extends SimpleImageLoadingListener {
    final AlbumGridAdapter2 adapter;
    final ImageView imageView;

    AlbumThumbnailLoadListener(AlbumGridAdapter2 adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Uses the ImageView captured when the load was requested, not the view argument passed in
        // by the loader.
        BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.centerCrop(bitmap, this.adapter.thumbWidth, this.adapter.thumbHeight));
        // Results from this path do not go into the static thumbnailCache; only AlbumThumbnailTask
        // fills it.
        this.imageView.setBackgroundDrawable(drawable);
    }
}
