/*
 * Deferred action that copies the activity's titleVisibility onto its title header view; the value
 * is read when execute runs, not when the action is built.
 */
package com.jalnenex.tidyalbum.ui;

final class AlbumActivityVisibilityAction implements Executable {
  final AlbumActivity albumActivity;

  AlbumActivityVisibilityAction(AlbumActivity albumActivity) {
    this.albumActivity = albumActivity;
  }

  @Override
  public final void execute() {
    this.albumActivity.titleHeaderView.setVisibility(this.albumActivity.titleVisibility);
  }
}
