/*
 * Wraps the activity's callSuperOpenRollIfEligible step as a BackgroundExecutor task identified by
 * an id and a serial key.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * Task that runs callSuperOpenRollIfEligible on the activity when executed.
 */
final class AlbumCreateMoveLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveLoadTask(AlbumCreateMoveActivity_ activity, String id, String serial) {
    // Delay 0 runs it as soon as possible; tasks with the same serial run one after another.
    super(id, 0, serial);
    this.activity = activity;
  }

  @Override
  public final void execute() {
    try {
      AlbumCreateMoveActivity_.callSuperOpenRollIfEligible(this.activity);
    } catch (Throwable e) {
      // Any Throwable from the step goes to the default uncaught-exception handler.
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      handler.uncaughtException(Thread.currentThread(), e);
    }
  }
}
