/*
 * Shows or hides the photo screen's bottom bar with a 500 ms fade; hide uses fadeOutAndHide
 * instead of a plain fade.
 */
package com.jalnenex.tidyalbum.ui;

final class AlbumPhotoVisibilityToggle implements ViewVisibilityToggle {
  final AlbumPhotoActivity albumPhotoActivity;

  AlbumPhotoVisibilityToggle(AlbumPhotoActivity albumPhotoActivity) {
    this.albumPhotoActivity = albumPhotoActivity;
  }

  @Override
  public final void show() {
    FadeHelper.fadeIn(this.albumPhotoActivity.mContext, this.albumPhotoActivity.bottomBar, 500L);
  }

  @Override
  public final void hide() {
    FadeHelper.fadeOutAndHide(this.albumPhotoActivity.mContext, this.albumPhotoActivity.bottomBar, 500L);
  }
}
