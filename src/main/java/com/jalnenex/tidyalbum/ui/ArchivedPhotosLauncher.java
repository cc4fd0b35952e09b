/*
 * Builds an intent for Menu_ArchivedPhotosActivity_ with an optional reload extra and clear-top
 * flag, then starts it. The with setters chain and must be called before start or launch. launch
 * asks for a result under request code 10 when a fragment or an Activity is available, and start
 * never asks for a result.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class ArchivedPhotosLauncher {
    private Fragment fragment;
    private final Intent intent;
    private Context context;
    private android.support.v4.app.Fragment supportFragment;

    public ArchivedPhotosLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_ArchivedPhotosActivity_.class);
    }

    public final ArchivedPhotosLauncher withClearTop() {
        // setFlags replaces every flag already on the intent. 67108864 is
        // Intent.FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the task, the activities
        // above it are closed.
        this.intent.setFlags(67108864);
        return this;
    }

    /**
     * Unlike launch, this always starts without a result, even when the context is an Activity.
     */
    public final void start() {
        this.context.startActivity(this.intent);
    }

    /**
     * Checks the support fragment first, then the platform fragment, then an Activity context, and
     * falls back to a plain start when none of these is available.
     */
    public final void launch() {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, 10);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, 10);
        } else if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, 10);
        } else {
            this.context.startActivity(this.intent);
        }
    }

    public final ArchivedPhotosLauncher withReload(boolean z) {
        this.intent.putExtra("reload", z);
        return this;
    }
}
