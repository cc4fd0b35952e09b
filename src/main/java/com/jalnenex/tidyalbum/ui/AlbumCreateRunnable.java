package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls access$1900 on the held activity and keeps the activity reachable until it
 * runs.
 */
final class AlbumCreateRunnable implements Runnable {
  final AlbumCreateActivity_ activity;

  AlbumCreateRunnable(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AlbumCreateActivity_.access$1900(this.activity);
  }
}
