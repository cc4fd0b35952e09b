package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent for Menu_ArchivedPhotosGroupActivity_. The result comes back under request
 * code 2, which Menu_ArchivedPhotosActivity_ routes to onReloadResult.
 */
public final class ArchivedPhotosGroupLauncher {
    private final Intent intent;
    private Context context;

    public ArchivedPhotosGroupLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_ArchivedPhotosGroupActivity_.class);
    }

    /**
     * A plain Context cannot receive a result, so it only starts.
     */
    public final void launch() {
        if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, 2);
        } else {
            this.context.startActivity(this.intent);
        }
    }

    public final ArchivedPhotosGroupLauncher withGroupPosition(int i) {
        this.intent.putExtra("groupPosition", i);
        return this;
    }
}
