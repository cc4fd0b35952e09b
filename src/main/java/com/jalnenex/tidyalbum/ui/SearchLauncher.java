/*
 * Builds an intent for the search screen and starts it for a result with request code 10.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SearchLauncher
{
  private Context context;
  private Fragment fragment;
  private final Intent intent;
  
  private android.support.v4.app.Fragment supportFragment;
  
  public SearchLauncher(Context paramContext) {
    this.context = paramContext;
    this.intent = new Intent(paramContext, Menu_SearchActivity_.class);
  }
  
  /**
   * Tries the support fragment, then the framework fragment, then an Activity context. Any other
   * context gets a plain start, so no result is delivered.
   */
  public final void startForResult() {
    if (this.supportFragment != null) {
      this.supportFragment.startActivityForResult(this.intent, 10);
      return;
    } 
    if (this.fragment != null) {
      this.fragment.startActivityForResult(this.intent, 10);
      return;
    } 
    if (this.context instanceof Activity) {
      ((Activity)this.context).startActivityForResult(this.intent, 10);
      return;
    } 
    this.context.startActivity(this.intent);
  }
}
