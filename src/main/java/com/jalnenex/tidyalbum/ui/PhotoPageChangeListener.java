/*
 * When the pager settles on a page, records it as the activity's current position, refreshes the
 * page info, loads that photo, possibly delayed depending on list size, and clears the zoom image.
 */
package com.jalnenex.tidyalbum.ui;

/**
* Updates the photo screen when a new page is selected
*/
final class PhotoPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    PhotoPageChangeListener(RollUntidyPhotoActivity host) {
        this.host = host;
    }

    final RollUntidyPhotoActivity host;

    @Override
    public void onPageSelected(int i) {
        host.photoPosition = i;
        host.updatePageInfo(i);

        boolean delay = PhotoLoader.shouldDelayLoad(i, host.photoList.size());

        host.loadPhoto(i, delay);

        RollUntidyPhotoActivity.clearZoomImage(host);
    }
}
