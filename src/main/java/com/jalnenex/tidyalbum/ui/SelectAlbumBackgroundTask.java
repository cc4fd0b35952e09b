package com.jalnenex.tidyalbum.ui;

final class SelectAlbumBackgroundTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final SelectAlbumToMoveActivity_ activity;
  
  SelectAlbumBackgroundTask(SelectAlbumToMoveActivity_ activity, String id, String serial)
  {
    super(id, 0, serial);
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    try
    {
      SelectAlbumToMoveActivity_.access$2000(this.activity);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
