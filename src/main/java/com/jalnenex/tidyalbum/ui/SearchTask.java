/*
 * Background task that runs the search activity's base checkPurchase, with a zero passed to the
 * superclass between its two strings.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class SearchTask
  extends BackgroundExecutor.Task
{
  final Menu_SearchActivity_ activity;
  
  SearchTask(Menu_SearchActivity_ paramMenu_SearchActivity_, String paramString1, String paramString2) {
    super(paramString1, 0, paramString2);
    this.activity = paramMenu_SearchActivity_;
  }
  
  public void execute() {
    try {
      Menu_SearchActivity_.callSuperCheckPurchase(this.activity);
    } 
    catch (Throwable throwable) {
      // Throwables go to the default uncaught handler, so a failure on the worker thread is not
      // silently lost.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
