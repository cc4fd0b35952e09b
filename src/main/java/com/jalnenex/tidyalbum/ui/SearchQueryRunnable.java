package com.jalnenex.tidyalbum.ui;

final class SearchQueryRunnable
  implements Runnable
{
  final Menu_SearchActivity_ activity;
  /**
   * The query is captured at construction and passed unchanged to the base showResults when this runs.
   */
  private final String query;
  
  SearchQueryRunnable(Menu_SearchActivity_ paramMenu_SearchActivity_, String paramString) {
    this.activity = paramMenu_SearchActivity_;
    this.query = paramString;
  }
  
  public void run() {
    Menu_SearchActivity_.callSuperShowResults(this.activity, this.query);
  }
}
