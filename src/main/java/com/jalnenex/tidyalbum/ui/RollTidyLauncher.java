/*
 * Builds an intent for RollTidyMemoriesActivity_ once, at construction; each start() call launches
 * that same intent again from the stored context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class RollTidyLauncher {
    private final Intent intent;
    private Context context;

    public RollTidyLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, RollTidyMemoriesActivity_.class);
    }

    public final void start() {
        context.startActivity(intent);
    }
}
