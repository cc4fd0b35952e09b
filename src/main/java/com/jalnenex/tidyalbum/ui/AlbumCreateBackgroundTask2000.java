/*
 * Calls AlbumCreateActivity_.callSuperRecycleBitmap with the captured activity and bitmap when the
 * background executor runs the task, and sends any Throwable to the process-wide default uncaught
 * exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs callSuperRecycleBitmap with the Bitmap captured at construction.
 */
final class AlbumCreateBackgroundTask2000 extends BackgroundExecutor.Task {
   final Bitmap bitmap;
   final AlbumCreateActivity_ activity;

   AlbumCreateBackgroundTask2000(AlbumCreateActivity_ activity, String threadName, String queue, Bitmap bitmap) {
      // The 0 requests no delay, and tasks sharing the same queue string run one after another.
      super(threadName, 0, queue);
      this.activity = activity;
      this.bitmap = bitmap;
   }

   public final void execute() {
      try {
         AlbumCreateActivity_.callSuperRecycleBitmap(this.activity, this.bitmap);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
