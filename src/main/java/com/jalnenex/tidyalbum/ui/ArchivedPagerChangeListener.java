/*
 * On each page change, records the new position, clears the zoomed overlay, loads that photo with
 * a delay flag from PhotoLoader.shouldDelayLoad, and shows the edit layers.
 */
package com.jalnenex.tidyalbum.ui;

final class ArchivedPagerChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final Menu_ArchivedPhotoActivity activity;

    @Override
    public final void onPageSelected(int position) {
        // Set first, so the position check in a still-running image load sees the new page.
        this.activity.photoPosition = position;
        activity.clearScaledImage();
        activity.loadPhoto(position, PhotoLoader.shouldDelayLoad(position, this.activity.photoList.size()));
        activity.showEditLayers();
    }

    ArchivedPagerChangeListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }
}
