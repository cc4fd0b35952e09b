package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;

/**
 * Image-loader callback that center-crops the loaded bitmap to the adapter's thumbnail size.
 */
final class AlbumThumbnailLoadListener extends com.c.a.b.a.k {
    final AlbumGridAdapter2 adapter;
    final ImageView imageView;

    AlbumThumbnailLoadListener(AlbumGridAdapter2 adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void a(View view, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.centerCrop(bitmap, this.adapter.thumbWidth, this.adapter.thumbHeight));
        // Set as the background, the same way AlbumThumbnailTask applies its result.
        this.imageView.setBackgroundDrawable(drawable);
    }
}
