/*
 * Gesture callbacks for the full-size photo: a tap toggles the bars, a long press makes photoImage
 * INVISIBLE (4), and a transform stores the touch point and photo rectangle on the activity and
 * starts a PhotoThumbnailTask for the current photo's URL.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

final class AlbumPhotoViewListener implements PhotoGestureCallback {
  final AlbumPhotoActivity activity;

  AlbumPhotoViewListener(AlbumPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPhotoTapped() {
    this.activity.toggleBars();
  }

  @Override
  public final void onPhotoLongPressed() {
    this.activity.photoImage.setVisibility(4);
  }

  @Override
  public final void onPhotoTransformed(View view, float touchX, float touchY, RectF photoRect) {
    this.activity.touchX = touchX;
    this.activity.touchY = touchY;
    this.activity.photoRect = photoRect;
    ImageView photoImage = this.activity.photoImage;
    Integer index = Integer.valueOf(this.activity.currentIndex);
    // The current page index is stored as photoImage's tag before the task starts.
    photoImage.setTag(index);
    AlbumPhotoActivity photoActivity = this.activity;
    // The transformed view must be an ImageView, or this cast throws.
    ImageView imageView = (ImageView)view;
    PhotoThumbnailTask task = new PhotoThumbnailTask(photoActivity, imageView);
    String[] params = new String[]{this.activity.currentPhoto.photoUrl};
    task.execute(params);

  }
}
