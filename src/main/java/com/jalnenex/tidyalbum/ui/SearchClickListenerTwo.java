/*
 * Click handler that forwards each tap to the search activity's showClearButton and holds nothing
 * but that activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SearchClickListenerTwo
  implements View.OnClickListener
{
  final Menu_SearchActivity_ activity;
  
  SearchClickListenerTwo(Menu_SearchActivity_ paramMenu_SearchActivity_) {
    this.activity = paramMenu_SearchActivity_;
  }
  
  public void onClick(View view) {
    this.activity.showClearButton();
  }
}
