/*
 * Runnable that captures an activity, an ImageView and an int position, so a later run hands all
 * three to the static callSuperRotateLightSample.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

final class ImageUpdateRunnable implements Runnable {
    final Menu_ThemeActivity_ activity;
    final ImageView imageView;
    final int position;

    ImageUpdateRunnable(Menu_ThemeActivity_ themeActivity, ImageView imageView, int position) {
        activity = themeActivity;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void run() {
        Menu_ThemeActivity_.callSuperRotateLightSample(activity, imageView, position);
    }
}
