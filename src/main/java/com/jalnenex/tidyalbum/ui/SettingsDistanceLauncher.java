/*
 * Builds an intent for the distance-settings activity, lets callers set its fromAlbums extra in
 * chained calls, and starts it from whichever caller is available, asking for a result with
 * request code 1.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SettingsDistanceLauncher {
    private Context context;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private final Intent intent;

    public SettingsDistanceLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_SettingsDistanceActivity_.class);
    }

    /**
     * Tries a support fragment, then a framework fragment, then an Activity context, so
     * onActivityResult reaches the first one present with request code 1.
     */
    public final void launch() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 1);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 1);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 1);
        } else {
            // A non-Activity context cannot receive a result, so the activity is started with no
            // request code.
            context.startActivity(intent);
        }
    }

    /**
     * Returns this so calls chain, e.g. new
     * SettingsDistanceLauncher(ctx).setFromAlbums(true).launch().
     */
    public final SettingsDistanceLauncher setFromAlbums(final boolean value) {
        intent.putExtra("fromAlbums", value);
        return this;
    }

}
