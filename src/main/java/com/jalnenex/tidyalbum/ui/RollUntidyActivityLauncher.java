/*
 * Builds an intent for RollUntidyActivity_ step by step and starts it from the context it was
 * created with. The with methods must run before start, which sends the intent as it stands.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class RollUntidyActivityLauncher {
  private Context context;
  private final Intent intent;

  public RollUntidyActivityLauncher(Context context) {
    this.context = context;
    intent = new Intent(context, RollUntidyActivity_.class);
  }

  public final RollUntidyActivityLauncher withClearTopFlag() {
    // setFlags replaces any flags already on the intent rather than adding to them.
    intent.setFlags(67108864);
    return this;
  }

  public final void start() {
    context.startActivity(intent);
  }

  public final RollUntidyActivityLauncher withSetupMenu() {
    intent.putExtra("showAndUpdateSetupMenu", true);
    return this;
  }
}
