/*
 * Page-change handler for the photo pager: on each new page it updates the activity's current
 * index and photo, clears and refreshes the display, loads the new bitmap, and hides the bars.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.List;

final class AlbumPhotoPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
  final AlbumPhotoActivity albumPhotoActivity;
  final List photos;

  AlbumPhotoPageChangeListener(AlbumPhotoActivity albumPhotoActivity, List photos) {
    this.albumPhotoActivity = albumPhotoActivity;
    this.photos = photos;
  }

  @Override
  public final void onPageSelected(int position) {
    // Must run before currentPhoto is replaced, because it resets the zoom of the outgoing photo
    // by its URL.
    this.albumPhotoActivity.pagerAdapter.resetPhotoScale(this.albumPhotoActivity.currentPhoto.photoUrl);
    this.albumPhotoActivity.currentIndex = position;
    // The list must hold AlbumItem objects, or this cast throws.
    this.albumPhotoActivity.currentPhoto = (AlbumItem) this.photos.get(position);
    AlbumPhotoActivity.clearPhotoImage(this.albumPhotoActivity);
    this.albumPhotoActivity.refreshPhotoInfo();
    // PhotoLoader.shouldDelayLoad decides from the position and the list size whether the load is
    // deferred.
    this.albumPhotoActivity.loadPhotoBitmap(position, PhotoLoader.shouldDelayLoad(position, this.photos.size()));
    AlbumPhotoActivity.hideBars(this.albumPhotoActivity);
  }
}
