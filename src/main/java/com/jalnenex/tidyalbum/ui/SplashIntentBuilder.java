/*
 * Starts SplashActivity_ with startActivity and asks for no result. withNewTaskFlags replaces any
 * flags the intent already has and returns this, so call it before start.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class SplashIntentBuilder
{
  private Context context_;
  private final Intent intent_;
  
  public SplashIntentBuilder(Context context)
  {
    this.context_ = context;
    this.intent_ = new Intent(context, SplashActivity_.class);
  }
  
  public final void start()
  {
    this.context_.startActivity(this.intent_);
  }
  
  public final SplashIntentBuilder withNewTaskFlags()
  {
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    this.intent_.setFlags(268468224);
    return this;
  }
}
