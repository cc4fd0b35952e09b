/*
 * Decodes the album cover off the main thread into a center-cropped thumbnail and a blurred copy
 * fitted to the key-photo height, then posts them to two image views. The views are held weakly,
 * so a view that has been collected is skipped. Both drawables are null when the cover cannot be
 * decoded, and the views are then left untouched.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;

import java.lang.ref.WeakReference;

final class LoadBackgroundTask extends AsyncTask<String, Void, Drawable[]>
{
    final Intent_ProcessPickAlbumActivity activity;
    private final WeakReference<ImageView> leftImageRef;
    private final WeakReference<ImageView> rightImageRef;
    private String title = "";
    private String subtitle = "";

    protected final Drawable[] doInBackground(String... params)
    {
        // At least two parameters are required, or this array access throws.
        title = params[0];
        subtitle = params[1];

        Drawable thumbnail = null;
        Drawable blurredImage = null;
        Context context = this.activity.mContext;

        Bitmap bitmap = BitmapUtils.decodeSampled(context, this.activity.album.coverUrl);

        if (bitmap != null)
        {
            // Both outputs come from the same decoded bitmap; the thumbnail is cropped to
            // thumbSize3 by thumbSize4.
            Bitmap cropped = BitmapUtils.centerCrop(bitmap, this.activity.thumbSize3, this.activity.thumbSize4);

            thumbnail = new BitmapDrawable(cropped);

            Bitmap fitted = BitmapUtils.scaleToFit(bitmap, (int) this.activity.keyPhotoHeight);

            context = this.activity.mContext;

            Bitmap blurred = BlurUtils.blur(fitted, 15);

            blurredImage = new BitmapDrawable(blurred);
        }

        return new Drawable[] { thumbnail, blurredImage };
    }

    public LoadBackgroundTask(Intent_ProcessPickAlbumActivity pickAlbumActivity, ImageView... imageViews)
    {
        activity = pickAlbumActivity;
        // At least two views are required: the first receives the thumbnail, the second the
        // blurred image.
        leftImageRef = new WeakReference<>(imageViews[0]);
        rightImageRef = new WeakReference<>(imageViews[1]);
    }

    protected final void onPostExecute(Drawable[] drawables)
    {
        Drawable thumbnail = drawables[0];
        Drawable blurredImage = drawables[1];
        ImageView leftImage = (ImageView)leftImageRef.get();
        ImageView rightImage = (ImageView)rightImageRef.get();

        // Each view is updated on its own, so a missing view or drawable on one side does not
        // block the other.
        if ((leftImage != null) && (thumbnail != null)) {
            leftImage.setBackgroundDrawable(thumbnail);
        }
        if ((rightImage != null) && (blurredImage != null))
            rightImage.setBackgroundDrawable(blurredImage);
    }
}
