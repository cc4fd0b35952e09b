/*
 * Builds an intent for the settings activity, lets callers set its fromAlbums extra in chained
 * calls, and starts it from whichever caller is available, asking for a result with request code
 * 10.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SettingsLauncher {
    private Context context;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private final Intent intent;

    public SettingsLauncher(final Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_SettingsActivity_.class);
    }

    /**
     * Tries a support fragment, then a framework fragment, then an Activity context, so
     * onActivityResult reaches the first one present with request code 10.
     */
    public final void launch() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 10);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 10);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 10);
        } else {
            // A non-Activity context cannot receive a result, so the activity is started with no
            // request code.
            context.startActivity(intent);
        }
    }

    /**
     * Returns this so calls chain, e.g. new SettingsLauncher(ctx).setFromAlbums(true).launch().
     */
    public final SettingsLauncher setFromAlbums(final boolean value) {
        intent.putExtra("fromAlbums", value);
        return this;
    }

}
