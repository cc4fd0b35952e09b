/*
 * Background task that runs the new-album activity's base resumeAlbums. Its two strings go to the
 * superclass, with a zero between them.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class NewAlbumTask
  extends BackgroundExecutor.Task
{
  final Menu_NewAlbumActivity_ activity;
  
  NewAlbumTask(Menu_NewAlbumActivity_ paramMenu_NewAlbumActivity_, String paramString1, String paramString2) {
    super(paramString1, 0, paramString2);
    this.activity = paramMenu_NewAlbumActivity_;
  }
  
  public void execute() {
    try {
      Menu_NewAlbumActivity_.callSuperResumeAlbums(this.activity);
    } catch (Throwable throwable) {
      // Any throwable goes to the default uncaught handler, so a failure on the worker thread is
      // reported rather than swallowed.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable); 
    } 
  }
}
