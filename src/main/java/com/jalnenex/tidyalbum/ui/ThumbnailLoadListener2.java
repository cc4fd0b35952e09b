/*
 * After a thumbnail loads, sets the scale type for portrait images. It uses FIT_CENTER when the
 * position is 2 or the height is more than twice the width, and CENTER_CROP otherwise; landscape,
 * square or null images leave the scale type unchanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ThumbnailLoadListener2 extends SimpleImageLoadingListener {

    final int position;
    final String imagePath;

    ThumbnailLoadListener2(int position, String imagePath) {
        this.position = position;
        this.imagePath = imagePath;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // For example, 1000 × 2500 gives a ratio of 2.5, so FIT_CENTER is used, while 1000 × 1500
        // gives 1.5, so CENTER_CROP is used unless the position is 2. The view must be an
        // ImageView for the cast to succeed.
        if (loadedImage != null && loadedImage.getHeight() > loadedImage.getWidth()) {
            if (position == 2) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if ((float) loadedImage.getHeight() / loadedImage.getWidth() > 2.0F) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        String shareTitle = "DISPLAY SMALL SUCCESS : " + imagePath;
    }
}
