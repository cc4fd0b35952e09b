/*
 * Builds one explicit intent for RollTidyActivity_ when constructed, and starts that activity from
 * the given context each time start is called.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher
{
  private Context context;
  private final Intent launchIntent;
  
  public ActivityLauncher(Context paramContext)
  {
    this.context = paramContext;
    this.launchIntent = new Intent(this.context, RollTidyActivity_.class);
  }
  
  public final void start()
  {
    this.context.startActivity(this.launchIntent);
  }
}
