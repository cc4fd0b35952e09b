/*
 * Builds an intent for the new-album screen and starts it, either plainly or for a result with
 * request code 10.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class NewAlbumLauncher
{
  private Context context;
  private Fragment fragment;
  private final Intent intent;
  
  private android.support.v4.app.Fragment supportFragment;
  
  public NewAlbumLauncher(Context paramContext) {
    this.context = paramContext;
    this.intent = new Intent(paramContext, Menu_NewAlbumActivity_.class);
  }
  
  public final void start() {
    this.context.startActivity(this.intent);
  }
  
  /**
   * Tries the support fragment first, then the framework fragment, then an Activity context. Any
   * other context falls back to a plain start, so no result comes back.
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
  
  /**
   * Adds the extra to the shared intent and returns this, so it can be chained before start or
   * startForResult.
   */
  public final NewAlbumLauncher withCallFromMain(String paramString) {
    this.intent.putExtra("callFromMain", paramString);
    return this;
  }
}
