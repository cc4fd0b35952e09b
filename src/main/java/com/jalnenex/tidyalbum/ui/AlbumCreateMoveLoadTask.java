package com.jalnenex.tidyalbum.ui;

/**
 * Task that runs access$2100 on the activity when executed.
 */
final class AlbumCreateMoveLoadTask extends a.a.a.b {
  final AlbumCreateMoveActivity_ activity;

  AlbumCreateMoveLoadTask(AlbumCreateMoveActivity_ activity, String id, String serial) {
    super(id, serial);
    this.activity = activity;
  }

  @Override
  public final void execute() {
    try {
      AlbumCreateMoveActivity_.access$2100(this.activity);
    } catch (Throwable e) {
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      handler.uncaughtException(Thread.currentThread(), e);
    }
  }
}
