/*
 * Captures an activity, a URL string and a bitmap at construction, and on each run hands the URL
 * and bitmap together to the activity's cachePhoto.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

final class CachePhotoRunnable
        implements Runnable {

    public void run() {
        activity.cachePhoto(url, bitmap);
    }

    CachePhotoRunnable(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, String s, Bitmap bitmap1) {
        activity = rolluntidyphotoactivity_;
        url = s;
        bitmap = bitmap1;
    }

    final Bitmap bitmap;
    final RollUntidyPhotoActivity_ activity;
    final String url;
}
