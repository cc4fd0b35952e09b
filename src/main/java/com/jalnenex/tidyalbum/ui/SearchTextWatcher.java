/*
 * Shows the search clear button while the search field holds text and hides it when the field is
 * empty.
 */
package com.jalnenex.tidyalbum.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnenex.tidyalbum.util.StringUtils;

final class SearchTextWatcher
  implements TextWatcher
{
  final Menu_SearchActivity activity;
  
  SearchTextWatcher(Menu_SearchActivity paramMenu_SearchActivity) {
    this.activity = paramMenu_SearchActivity;
  }
  
  /**
   * Only onTextChanged acts; both other callbacks are intentionally empty.
   */
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) 
  {
    // Reads the field itself rather than the passed sequence. The 8 is View.GONE and the 0 below
    // is View.VISIBLE.
    if (StringUtils.isEmpty(this.activity.searchTextEditMode.getText().toString())) {
      this.activity.searchClearBtn.setVisibility(8);
      return;
    }
    this.activity.searchClearBtn.setVisibility(0);
  }
}
