/*
 * Reacts to page scroll events on AlbumActivity. It moves or hides the two header images and hides
 * the sort button. While the second offset is negative, it stretches the header layout and the
 * blurred cover from a cached base size.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.PageEventListener;
import com.nineoldandroids.view.ViewHelper;

final class AlbumScrollListener implements PageEventListener {
    final AlbumActivity activity;

    AlbumScrollListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    /**
     * Returns true for every offset, so each scroll is claimed.
     */
    public final boolean shouldIntercept(int i) {
        return true;
    }

    public final void onPageScrolled(int age, int p1) {
        // Once the spacer's top minus 150 is above minus the cover height, both header images are
        // shifted up one cover height; otherwise they are made fully transparent.
        if (activity.headerSpacer.getTop() - 150 < (int) -activity.coverHeight) {
            ViewHelper.setTranslationY(activity.topHeaderImage, (float) -activity.coverHeight);
            ViewHelper.setTranslationY(activity.rightHeaderImage, (float) -activity.coverHeight);
        } else {
            ViewHelper.setAlpha(activity.topHeaderImage, 0F);
            ViewHelper.setAlpha(activity.rightHeaderImage, 0F);
        }
        ViewHelper.setAlpha(activity.sortButton, 0F);
        if (p1 < 0) {
            // The cover's measured size is cached the first time a negative offset arrives, so
            // later stretches grow from that base and not from an already enlarged size; a cached
            // width of zero means not yet taken.
            if(activity.spareInt1 == 0){
                activity.spareInt1 = activity.coverBlurImage.getMeasuredWidth();
                activity.spareInt2 = activity.coverBlurImage.getMeasuredHeight();
            }

            // Example: a base of 720 by 400 with p1 equal to -60 gives 780 by 460 for both views.
            activity.headerLayout.getLayoutParams().width = activity.spareInt1 + -p1;
            activity.headerLayout.getLayoutParams().height = activity.spareInt2 + -p1;

            activity.coverBlurImage.getLayoutParams().width = activity.spareInt1 + -p1;
            activity.coverBlurImage.getLayoutParams().height = activity.spareInt2 + -p1;

            activity.headerLayout.requestLayout();
            activity.coverBlurImage.requestLayout();

            // Width is also scaled by 1 plus -p1/1260; p1 equal to -126 gives 1.1.
            ViewHelper.setScaleX(activity.headerLayout, (float) (1 + (double) -p1 / 1260.0));
            ViewHelper.setScaleX(activity.coverBlurImage, (float) (1 + (double) -p1 / 1260.0));

        }
    }
}
