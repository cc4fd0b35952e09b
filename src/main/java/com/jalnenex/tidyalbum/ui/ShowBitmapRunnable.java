/*
 * Runnable carrying a path and a bitmap that, when run, passes both with the stored activity to
 * the static AlbumPhotoActivity_.cacheBitmap; neither value is checked here.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

final class ShowBitmapRunnable implements Runnable {
    final AlbumPhotoActivity_ activity;
    final String path;
    final Bitmap bitmap;

    ShowBitmapRunnable(AlbumPhotoActivity_ albumPhotoActivity_, String path, Bitmap bitmap) {
        this.activity = albumPhotoActivity_;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        AlbumPhotoActivity_.cacheBitmap(this.activity, this.path, this.bitmap);
    }
}
