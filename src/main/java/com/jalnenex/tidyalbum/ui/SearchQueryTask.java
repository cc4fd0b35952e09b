package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

final class SearchQueryTask
  extends BackgroundExecutor.Task
{
  final Menu_SearchActivity_ activity;
  private final String query;
  
  /**
   * The first two strings go to the superclass. The third is the query that the base searchAlbums
   * later receives.
   */
  SearchQueryTask(Menu_SearchActivity_ paramMenu_SearchActivity_, String paramString1, String paramString2, String paramString3) {
    super(paramString1, 0, paramString2);
    this.activity = paramMenu_SearchActivity_;
    this.query = paramString3;
  }
  
  /**
   * Any Throwable from the query goes to the default uncaught handler on this thread.
   */
  public void execute() {
    try {
      Menu_SearchActivity_.callSuperSearchAlbums(this.activity, this.query);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
