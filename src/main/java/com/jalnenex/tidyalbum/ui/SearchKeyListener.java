/*
 * When Enter is pressed in the search field, runs the search and then hides the soft keyboard,
 * using the edit field's window token.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchKeyListener implements View.OnKeyListener
{
  final Menu_SearchActivity activity;
  
  SearchKeyListener(Menu_SearchActivity paramMenu_SearchActivity)
  {
    this.activity = paramMenu_SearchActivity;
  }
  
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Only the key-down event counts, so one press runs the search once and not again on key up.
    if (paramInt == KeyEvent.KEYCODE_ENTER && paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
    {
      this.activity.performSearch();
      
      InputMethodManager imm = (InputMethodManager)this.activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(this.activity.searchTextEditMode.getWindowToken(), 0);
    }
    // Returning false for every key leaves the event unconsumed, so the field still handles it
    // normally.
    return false;
  }
}
