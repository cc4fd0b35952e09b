/*
 * Builds an explicit intent for SelectKeyPhotoActivity_ and starts it. start tries a support
 * fragment first, then a framework fragment, then an Activity context, each with request code 0,
 * so the result returns to that caller. A Context that is not an Activity falls back to
 * startActivity, and no result comes back.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SelectKeyPhotoIntentBuilder
{
  private Context context_;
  private Fragment fragment_;
  private android.support.v4.app.Fragment fragmentSupport_;
  private final Intent intent_;
  
  public SelectKeyPhotoIntentBuilder(Context context)
  {
    this.context_ = context;
    this.intent_ = new Intent(context, SelectKeyPhotoActivity_.class);
  }
  
  public final void start()
  {
    if (this.fragmentSupport_ != null)
    {
      this.fragmentSupport_.startActivityForResult(this.intent_, 0);
      return;
    }
    if (this.fragment_ != null)
    {
      this.fragment_.startActivityForResult(this.intent_, 0);
      return;
    }
    if ((this.context_ instanceof Activity))
    {
      ((Activity)this.context_).startActivityForResult(this.intent_, 0);
      return;
    }
    this.context_.startActivity(this.intent_);
  }
  
  /**
   * Returns this for chaining; albumNo is stored under "albumNo".
   */
  public final SelectKeyPhotoIntentBuilder setAlbumNo(Long albumNo)
  {
    this.intent_.putExtra("albumNo", albumNo);
    return this;
  }
  
  /**
   * Stored as an int extra under "positionNo"; returns this for chaining.
   */
  public final SelectKeyPhotoIntentBuilder setPositionNo(int positionNo)
  {
    this.intent_.putExtra("positionNo", positionNo);
    return this;
  }
}
