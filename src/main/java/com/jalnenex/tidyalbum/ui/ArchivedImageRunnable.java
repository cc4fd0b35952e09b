package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Holds a path and bitmap strongly until run, then passes both to the base showBitmap.
 */
final class ArchivedImageRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final Bitmap bitmap;
    final String path;

    @Override
    public final void run() {
        Menu_ArchivedPhotoActivity_.callSuperShowBitmap(activity, path, bitmap);
    }

    ArchivedImageRunnable(Menu_ArchivedPhotoActivity_ activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }
}
