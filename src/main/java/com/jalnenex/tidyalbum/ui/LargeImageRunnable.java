package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Holds a path and bitmap until run, then hands both to the activity through runShowBitmap.
 */
final class LargeImageRunnable implements Runnable {
    final Intent_ProcessViewActivity_ activity;
    final Bitmap bitmap;
    final String path;

    @Override
    public final void run() {
        Intent_ProcessViewActivity_.runShowBitmap(activity, path, bitmap);
    }

    LargeImageRunnable(Intent_ProcessViewActivity_ activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }
}
