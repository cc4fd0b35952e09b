/*
 * Turns page scroll offsets into visual feedback. shouldIntercept accepts every page, and
 * onPageScrolled fades the blur background and turns the setupClose image in proportion to page
 * divided by thumbnailPx.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.view.ViewHelper;

final class RollUntidyPageScrollListener implements PageEventListener {
    final RollUntidyActivity activity;

    RollUntidyPageScrollListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldIntercept(int page) {
        return true;
    }

    @Override
    public final void onPageScrolled(int page, int position) {
        // Only pages strictly between 0 and thumbnailPx change anything; range 4, page 2
        // gives alpha 0.5 and background alpha 0.75.
        if(page < activity.thumbnailPx && page > 0) {
            float alpha = (float) page / activity.thumbnailPx;
            ViewHelper.setAlpha(activity.blurBackground, 1 - alpha / 2);

            // The rotation is the int of 1 - alpha * 360, so an alpha of 0.5 gives 1 - 180 = -179.
            ViewHelper.setRotation((ImageView) activity.findViewById(R.id.setupClose), (int) (1 - alpha * 360));
        }
    }
}
