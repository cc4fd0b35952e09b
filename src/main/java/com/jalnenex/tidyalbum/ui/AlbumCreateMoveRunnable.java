package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls callSuperOpenAlbums on the held activity and keeps the activity reachable until it
 * runs.
 */
final class AlbumCreateMoveRunnable implements Runnable {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveRunnable(AlbumCreateMoveActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AlbumCreateMoveActivity_.callSuperOpenAlbums(this.activity);
  }
}
