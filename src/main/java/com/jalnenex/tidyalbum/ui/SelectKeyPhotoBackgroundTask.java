/*
 * execute calls SelectKeyPhotoActivity_.access$2000; id and serial go to the superclass, and any
 * Throwable goes to the default uncaught exception handler instead of escaping.
 */
package com.jalnenex.tidyalbum.ui;

final class SelectKeyPhotoBackgroundTask
  extends a.a.a.b
{
  final SelectKeyPhotoActivity_ activity;
  
  SelectKeyPhotoBackgroundTask(SelectKeyPhotoActivity_ activity, String id, String serial)
  {
    super(id, serial);
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    try
    {
      SelectKeyPhotoActivity_.access$2000(this.activity);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
