/*
 * Background task that runs the reminders activity's base checkPurchase, with a zero passed to the
 * superclass between its two strings.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class RemindersTask
  extends BackgroundExecutor.Task
{
  final Menu_RemindersActivity_ activity;
  
  RemindersTask(Menu_RemindersActivity_ paramMenu_RemindersActivity_, String paramString1, String paramString2) {
    super(paramString1, 0, paramString2);
    this.activity = paramMenu_RemindersActivity_;
  }
  
  public void execute() {
    try {
      Menu_RemindersActivity_.callSuperCheckPurchase(this.activity);
    } catch (Throwable throwable) {
      // Any throwable goes to the default uncaught handler instead of being lost on the worker
      // thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable); 
    } 
  }
}
