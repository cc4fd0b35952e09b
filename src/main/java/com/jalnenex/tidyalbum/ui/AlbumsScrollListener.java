/*
 * Fades the blur layout and rotates the setupClose icon while the first offset is negative and
 * smaller in size than rearrangeThreshold; the second offset is ignored and every event is
 * intercepted.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.view.ViewHelper;

final class AlbumsScrollListener implements PageEventListener {
    final AlbumsActivity activity;

    AlbumsScrollListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    @Override
    public final boolean shouldIntercept(int i) {
        return true;
    }

    public final void onPageScrolled(int i, int j) {

        if (i > -activity.rearrangeThreshold && i < 0) {
            // f is the fraction of the threshold pulled: a threshold of 200 and i of -100 give f
            // of 0.5 and alpha 0.75.
            float f = (float) (-i) / (float) activity.rearrangeThreshold;
            ViewHelper.setAlpha(activity.blurLayout, 1.0F - f / 2.0F);
            ImageView setupClose = (ImageView) activity.findViewById(R.id.setupClose);
            ViewHelper.setRotation(setupClose, -(int) (1.0F - f * 360F));
        }
    }


}
