/*
 * Runnable that captures an activity, an ImageView and an int position, so a later run hands all
 * three to the static callSuperRotateDarkSample.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

final class ImagePositionRunnable implements Runnable {
    final Menu_ThemeActivity_ activity;
    final ImageView imageView;
    final int position;

    ImagePositionRunnable(Menu_ThemeActivity_ themeActivity, ImageView imageView2, int position2) {
        activity = themeActivity;
        imageView = imageView2;
        position = position2;
    }

    @Override
    public final void run() {
        Menu_ThemeActivity_.callSuperRotateDarkSample(activity, imageView, position);
    }
}
