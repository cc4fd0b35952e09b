/*
 * Builds an intent for Menu_ArchivedPhotoActivity_ that carries group and photo positions as
 * extras, then starts it. The with setters return this so they chain, and they must run before
 * launch to reach the intent.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class ArchivedPhotoLauncher {
    private Fragment fragment;
    private final Intent intent;
    private Context context;
    private android.support.v4.app.Fragment supportFragment;

    public ArchivedPhotoLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, Menu_ArchivedPhotoActivity_.class);
    }

    /**
     * Tries a support fragment first, then a platform fragment, then an Activity context. That way
     * the result goes back to whichever of them started the screen, under request code 2.
     */
    public final void launch() {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, 2);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, 2);
        } else if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, 2);
        } else {
            // A context that is not an Activity cannot receive a result, so here the activity is
            // started without one.
            this.context.startActivity(this.intent);
        }
    }

    public final ArchivedPhotoLauncher withGroupPosition(int i) {
        // Stored under the key groupPosition, which the target activity must read under the same
        // name.
        this.intent.putExtra("groupPosition", i);
        return this;
    }

    public final ArchivedPhotoLauncher withPhotoPosition(int i) {
        this.intent.putExtra("photoPosition", i);
        return this;
    }
}
