/*
 * On each page selection, asks the view activity to show that page, with a delay flag that
 * PhotoLoader.shouldDelayLoad computes from the position and the number of image paths.
 */
package com.jalnenex.tidyalbum.ui;

final class ViewPagerPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final Intent_ProcessViewActivity activity;

    @Override
    public final void onPageSelected(int position) {
        activity.showPage(position, PhotoLoader.shouldDelayLoad(position, activity.imagePaths.size()));
    }

    ViewPagerPageChangeListener(Intent_ProcessViewActivity activity) {
        this.activity = activity;
    }
}
