package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls callSuperOpenRollUntidy on the held activity and keeps the activity reachable until it
 * runs.
 */
final class AlbumCreateRunnable implements Runnable {
  final AlbumCreateActivity_ activity;

  AlbumCreateRunnable(AlbumCreateActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AlbumCreateActivity_.callSuperOpenRollUntidy(this.activity);
  }
}
