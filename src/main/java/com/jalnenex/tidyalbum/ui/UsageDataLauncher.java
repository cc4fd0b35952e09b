/*
 * Builds an intent for the usage-data activity, lets callers set its fromAlbums extra, and starts
 * it with a plain startActivity, so no result comes back.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class UsageDataLauncher {
    private Context context;
    private final Intent intent;

    public UsageDataLauncher(final Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_SettingsUsageDataActivity_.class);
    }

    public final void start() {
        context.startActivity(intent);
    }

    /**
     * Returns this so calls chain, e.g. new UsageDataLauncher(ctx).setFromAlbums(true).start().
     */
    public final UsageDataLauncher setFromAlbums(final boolean fromAlbums) {
        intent.putExtra("fromAlbums", fromAlbums);
        return this;
    }

}
