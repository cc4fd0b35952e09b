/*
 * Click handler that forwards each tap to the search activity's closeSearch and holds nothing but
 * that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SearchClickListenerFour
  implements View.OnClickListener
{
  final Menu_SearchActivity_ activity;
  
  SearchClickListenerFour(Menu_SearchActivity_ paramMenu_SearchActivity_) {
    this.activity = paramMenu_SearchActivity_;
  }
  
  public void onClick(View view) {
    this.activity.closeSearch();
  }
}
