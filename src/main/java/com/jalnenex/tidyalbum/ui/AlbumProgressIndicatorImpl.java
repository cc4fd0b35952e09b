/*
 * Shows the activity's selectToolbar with VISIBLE (0) and removes it from layout with GONE (8).
 */
package com.jalnenex.tidyalbum.ui;

final class AlbumProgressIndicatorImpl implements ViewVisibilityToggle {
   final AlbumActivity activity;

   AlbumProgressIndicatorImpl(AlbumActivity activity) {
      this.activity = activity;
   }

   public final void show() {
      activity.selectToolbar.setVisibility(0);
   }

   public final void hide() {
      activity.selectToolbar.setVisibility(8);
   }
}
