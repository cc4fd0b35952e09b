/*
 * Wraps the activity's callSuperRecycleBitmap step as a BackgroundExecutor task that carries one
 * bitmap.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

/**
 * Task that hands the bitmap to callSuperRecycleBitmap on the activity when executed.
 */
final class AlbumCreateMoveSaveBitmapTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final AlbumCreateMoveActivity_ activity;
  /**
   * Held by the task until execute runs, so it stays reachable while the task is queued.
   */
  final Bitmap bitmap;

  AlbumCreateMoveSaveBitmapTask(AlbumCreateMoveActivity_ activity, String id, String serial, Bitmap bitmap) {
    // Delay 0; tasks sharing the same serial run in order rather than concurrently.
    super(id, 0, serial);
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public final void execute() {
    try {
      AlbumCreateMoveActivity_.callSuperRecycleBitmap(this.activity, this.bitmap);
    } catch (Throwable e) {
      // Any Throwable from the step goes to the default uncaught-exception handler.
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      handler.uncaughtException(Thread.currentThread(), e);
    }
  }
}
