/*
 * Calls AlbumCreateActivity_.callSuperOpenRollIfEligible on the captured activity when the
 * executor runs the task, and reports any Throwable to the default uncaught exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class AlbumCreateBackgroundTask2100 extends BackgroundExecutor.Task {
   final AlbumCreateActivity_ activity;

   AlbumCreateBackgroundTask2100(AlbumCreateActivity_ activity, String threadName, String queue) {
      // No delay; same-queue tasks run serially.
      super(threadName, 0, queue);
      this.activity = activity;
   }

   public final void execute() {
      try {
         AlbumCreateActivity_.callSuperOpenRollIfEligible(this.activity);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
